// Stand-in for the ads SDK's ad listener (the SDK is not served here).
package D0;

public abstract class d_2 {

    /** The ad failed to load. */
    public void e(m_2 loadAdError) {
    }
}
