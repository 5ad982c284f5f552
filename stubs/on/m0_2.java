// Stand-in for the Singular SDK (obfuscated nn.*/on.*, not served by any registry):
// on.m0_2 is its Utils class; h(s) = isEmptyOrNull.
package on;

public final class m0_2 {
    private m0_2() {
    }

    public static boolean h(String s) {
        return s == null || s.trim().isEmpty();
    }
}
