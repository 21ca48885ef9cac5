// Stand-in for the ads SDK's initialisation listener (the SDK is not served here).
package J0;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(b_2 status);
}
