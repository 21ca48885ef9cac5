// Stand-in for the ads SDK's video options (the SDK is not served here).
package D0;

public class x_2 {

    public static class a_2 {
        /** Whether videos start muted. */
        public a_2 b(boolean startMuted) {
            return this;
        }

        public x_2 a() {
            return new x_2();
        }
    }
}
