// Stand-in for the ads SDK's banner view (the SDK is not served here): once loaded it shows a
// plain strip labelled as a test ad. Nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Every test banner is the same strip, so the size changes nothing. */
    public void setAdSize(AdSize adSize) {
    }

    /** Loads the banner; it shows on the main thread once loaded. */
    public void loadAd(AdRequest request) {
        post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad · " + adUnitId);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.rgb(255, 236, 179));
            removeAllViews();
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (AdSize.HEIGHT_DP * getResources().getDisplayMetrics().density)));
        });
    }

    /** Destroys the banner. */
    public void destroy() {
        removeAllViews();
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Resumes the banner. */
    public void resume() {
    }
}
