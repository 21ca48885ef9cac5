/*
 * The app-open unit is a literal; the interstitial unit comes from AppConfig.
 */
package ads;

import config.AppConfig;

/** The full-screen ad units. */
public class AdUnitIds {
    public static final String appOpen = "ca-app-pub-3940256099942544/9257395921";
    public static final String interstitial = AppConfig.INTERSTITIAL_AD_UNIT_ID;
}
