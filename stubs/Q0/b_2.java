// Stand-in for the ads SDK's interstitial load callback (the SDK is not served here). A load
// reaches b(Object); unless a caller overrides that, it hands the ad on to b(a_2).
package Q0;

import D0.m_2;

public abstract class b_2 {

    /** The load failed. */
    public void a(m_2 loadAdError) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
        b((a_2) ad);
    }

    /** The ad loaded. */
    public void b(a_2 ad) {
    }
}
