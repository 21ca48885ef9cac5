package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentSdk;
import com.google.android.ump.FormError;

/** The app's consent manager: it gathers consent through the consent SDK and says whether ads may be requested. */
public class ConsentInformation {
    private static ConsentInformation instance;

    public interface OnConsentGatheringCompleteListener {
        /** Called with the error, or null, once consent has been gathered. */
        void consentGatheringComplete(FormError error);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Updates the consent information, shows the consent form when one is required, then tells the listener. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentSdk.gatherConsent(activity, listener::consentGatheringComplete);
    }

    public boolean canRequestAds() {
        return ConsentSdk.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return ConsentSdk.isPrivacyOptionsRequired();
    }
}
