// Stand-in for Google's User Messaging Platform consent SDK (obfuscated r7.*, not served by any registry):
// r7.e_2 is FormError (a: error code, b: message).
package r7;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int errorCode, String message) {
        a = errorCode;
        b = message;
    }
}
