// Stand-in for the ads SDK's native ad loader (the SDK is not served here): every load succeeds
// with a test native ad, reported later on the main thread.
package D0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class f_2 {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private f_2(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Loads a native ad. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd(
                "Test Ad", "A native test ad from the ads stand-in.", "Open",
                new ColorDrawable(Color.rgb(255, 160, 0)))));
    }

    public static class a_2 {
        private NativeAd.OnNativeAdLoadedListener listener;

        public a_2(Context context, String adUnitId) {
        }

        /** Sets the listener that receives each loaded ad. */
        public a_2 b(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Sets the native ad options. */
        public a_2 d(U0.b_2 options) {
            return this;
        }

        /** Sets the ad listener. */
        public a_2 c(d_2 adListener) {
            return this;
        }

        public f_2 a() {
            return new f_2(listener);
        }
    }
}
