// Stand-in for the ads SDK's video controller (the SDK is not served here): the test ads hold no
// video.
package D0;

public class w_2 {

    /** Whether the ad holds a video. */
    public boolean a() {
        return false;
    }

    /** Sets the video lifecycle callbacks. */
    public void b(a_2 callbacks) {
    }

    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
