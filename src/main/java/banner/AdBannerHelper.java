package banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import D0.g_2;
import D0.h_2;
import D0.i_2;

import config.AppConfig;

/** Loads a banner ad into a container. */
public class AdBannerHelper {

    /** Puts a banner for the banner ad unit, as wide as the screen, into the container and loads it. */
    public static void load(Activity activity, LinearLayout container) {
        i_2 adView = new i_2(activity);
        adView.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        adView.setAdSize(h_2.a(activity, (int) (metrics.widthPixels / metrics.density)));
        container.removeAllViews();
        container.addView(adView);
        adView.b(new g_2.a_2().g());
    }
}
