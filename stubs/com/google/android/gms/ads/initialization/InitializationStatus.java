// Stand-in for the ads SDK's initialisation status (the SDK is not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
