// Stand-in for what the ads SDK's interstitial and app-open ads share (the SDK is not served
// here): showing one opens a full-screen dialog labelled as a test ad, which reports shown, and
// dismissed when it is closed by a tap.
package D0;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    protected l_2 callback;

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Test Ad\n(tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnShowListener(shown -> {
            if (callback != null) {
                callback.e();
            }
        });
        dialog.setOnDismissListener(dismissed -> {
            if (callback != null) {
                callback.b();
            }
        });
        dialog.show();
    }
}
