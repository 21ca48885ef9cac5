// Stand-in for the ads SDK's native ad options (the SDK is not served here).
package U0;

import D0.x_2;

public class b_2 {

    public static class a_2 {
        /** Sets the video options. */
        public a_2 h(x_2 videoOptions) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
