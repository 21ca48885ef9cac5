// Stand-in for the ads SDK's interstitial ad (the SDK is not served here): every load succeeds
// with a test ad, reported later on the main thread.
package Q0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import D0.FullScreenAd;
import D0.l_2;

public class a_2 extends FullScreenAd {

    /** Loads an interstitial for the ad unit. */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b((Object) new a_2()));
    }

    /** Sets the full-screen content callback. */
    public void c(l_2 callback) {
        this.callback = callback;
    }
}
