// Stand-in for the Google Mobile Ads SDK entry point, which no registry here serves. Nothing goes
// to the network: initialisation completes at once, reported later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import D0.t_2;

public class MobileAds {

    /** The SDK version. */
    public static String a() {
        return "stand-in";
    }

    /** Initialises the SDK and hands the listener its status. */
    public static void b(Context context, J0.OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new J0.b_2()));
    }

    /** Takes the global request configuration. */
    public static void c(t_2 configuration) {
    }
}
