// Stand-in for the Google Mobile Ads SDK entry point, which no registry here serves. Nothing goes
// to the network: initialisation completes at once, reported later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** The SDK version. */
    public static String getVersion() {
        return "stand-in";
    }

    /** Initialises the SDK and hands the listener its status. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Takes the global request configuration. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
