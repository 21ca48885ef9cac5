// Stand-in for Google's consent SDK (not served here): it answers that consent is gathered and
// that ads may be requested, and shows no form. Nothing goes to the network.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ConsentSdk {

    /** Updates the consent information and shows the form if one is required; done gets the error or null. */
    public static void gatherConsent(Activity activity, Consumer<FormError> done) {
        new Handler(Looper.getMainLooper()).post(() -> done.accept(null));
    }

    public static boolean canRequestAds() {
        return true;
    }

    public static boolean isPrivacyOptionsRequired() {
        return false;
    }
}
