// Stands in for Guava's CollectPreconditions as R8 renamed it inside the app (n5.h_2): r checks that
// a size is not negative. Guava keeps it package-private.
package n5;

public final class h_2 {
    public static int r(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
