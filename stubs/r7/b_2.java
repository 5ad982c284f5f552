// Stand-in for Google's User Messaging Platform consent SDK (obfuscated r7.*, not served by any registry):
// r7.b_2 is ConsentForm; b_2.a_2 its OnConsentFormDismissedListener.
package r7;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        void onConsentFormDismissed(e_2 formError);
    }
}
