// Stand-in for the ads SDK's load error (the SDK is not served here).
package D0;

public class m_2 {
    private final int code;
    private final String domain;
    private final String message;

    public m_2(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return domain;
    }

    public String c() {
        return message;
    }
}
