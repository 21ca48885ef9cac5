// Stand-in for the ads SDK's banner size (the SDK is not served here): every test banner is a
// 50 dp strip across its container, whatever width is asked for.
package D0;

import android.content.Context;

public class h_2 {
    static final int HEIGHT_DP = 50;

    /** The size of a banner the given width in dp wide. */
    public static h_2 a(Context context, int widthDp) {
        return new h_2();
    }
}
