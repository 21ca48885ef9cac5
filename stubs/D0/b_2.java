// Stand-in for the ads SDK's ad error (the SDK is not served here).
package D0;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
