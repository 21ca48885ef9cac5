package config;

/**
 * The app's settings: ad units (the ads SDK's published test units), store, web and mail
 * addresses, and the layout direction.
 */
public class AppConfig {
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String bannerAdUnitId = BANNER_AD_UNIT_ID;
    public static final String interstitialAdUnitId = INTERSTITIAL_AD_UNIT_ID;
    public static final String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";

    /** The store search that lists the publisher's other apps. */
    public static final String MORE_APPS_QUERY = "hairstyle";
    public static final String WEBSITE_URL = "https://example.com/";
    public static final String FEEDBACK_EMAIL = "feedback@example.com";

    /** Lays the guide screens out right to left. */
    public static final boolean rtlLayout = false;
}
