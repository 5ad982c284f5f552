// Stand-in for Kotlin's Intrinsics as R8 renamed it inside the app (fn.j_2): d is areEqual.
package fn;

import java.util.Objects;

public final class j_2 {
    private j_2() {
    }

    public static boolean d(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
