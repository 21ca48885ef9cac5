// Stand-in for the ads SDK's banner view (the SDK is not served here): once loaded it shows a
// plain strip labelled as a test ad. Nothing goes to the network.
package D0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    private String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Every test banner is the same strip, so the size changes nothing. */
    public void setAdSize(h_2 adSize) {
    }

    /** Loads the banner; it shows on the main thread once loaded. */
    public void b(g_2 request) {
        post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad · " + adUnitId);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.rgb(255, 236, 179));
            removeAllViews();
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (h_2.HEIGHT_DP * getResources().getDisplayMetrics().density)));
        });
    }

    /** Destroys the banner. */
    public void a() {
        removeAllViews();
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
