// Stand-in for the ads SDK's request configuration (the SDK is not served here).
package D0;

public class t_2 {

    public static class a_2 {
        public t_2 a() {
            return new t_2();
        }
    }
}
