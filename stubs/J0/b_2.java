// Stand-in for the ads SDK's initialisation status (the SDK is not served here).
package J0;

public class b_2 {
}
