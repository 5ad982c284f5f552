// Stand-in for Google's User Messaging Platform consent SDK (obfuscated r7.*, not served by any registry):
// r7.d_2 is ConsentRequestParameters, d_2.a_2 its Builder (field a: tag for under age of consent,
// a(): build).
package r7;

public final class d_2 {
    public final boolean a;

    private d_2(boolean tagForUnderAgeOfConsent) {
        a = tagForUnderAgeOfConsent;
    }

    public static final class a_2 {
        public boolean a;

        public d_2 a() {
            return new d_2(a);
        }
    }
}
