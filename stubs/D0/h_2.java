// Stand-in for the ads SDK's banner size (the SDK is not served here): the given width and a
// 50 dp strip.
package D0;

import android.content.Context;

public class h_2 {
    final int heightDp = 50;

    /** The size of a banner the given width in dp wide. */
    public static h_2 a(Context context, int widthDp) {
        return new h_2();
    }
}
