// Stand-in for the ads SDK's banner size (the SDK is not served here): every test banner is a
// 50 dp strip across its container, whatever width is asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    static final int HEIGHT_DP = 50;

    /** The size of a banner the given width in dp wide. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
