// Stand-in for the ads SDK's native ad (the SDK is not served here): a test ad's assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import D0.w_2;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;

    public NativeAd(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(icon);
    }

    /** Destroys the ad. */
    public void a() {
    }

    /** The body text. */
    public String b() {
        return body;
    }

    /** The call to action. */
    public String c() {
        return callToAction;
    }

    /** The headline. */
    public String d() {
        return headline;
    }

    /** The icon. */
    public Image e() {
        return icon;
    }

    /** The media content. */
    public MediaContent f() {
        return new MediaContent();
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    public static class MediaContent {
        public w_2 getVideoController() {
            return new w_2();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
