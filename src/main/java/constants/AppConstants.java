package constants;

import config.AppConfig;

/** Addresses that the home screen's menu opens. */
public class AppConstants {
    public static final String FEEDBACK_EMAIL = AppConfig.FEEDBACK_EMAIL;
    public static final String SOURCE_URL = "https://example.com/source";
    public static final String MARKET_QUERY = AppConfig.MORE_APPS_QUERY;
}
