// Stands in for ExoPlayer's Util as R8 renamed it inside the app (n6.l0_2): a is the SDK level.
package n6;

import android.os.Build;

public final class l0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private l0_2() {
    }
}
