// Stand-in for the ads SDK's app-open ad (the SDK is not served here): every load succeeds with a
// test ad, reported later on the main thread.
package F0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import D0.FullScreenAd;
import D0.l_2;
import D0.m_2;

public class a_2 extends FullScreenAd {

    /** Loads an app-open ad for the ad unit. */
    public static void c(Context context, String adUnitId, AdRequest request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    /** Sets the full-screen content callback. */
    public void d(l_2 callback) {
        this.callback = callback;
    }

    /** The load callback. */
    public abstract static class a_3 {
        public abstract void b(a_2 ad);

        public abstract void a(m_2 loadAdError);
    }
}
