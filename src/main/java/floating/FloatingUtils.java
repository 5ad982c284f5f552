package floating;

import layout.KeyboardLayoutManager;

/** Whether the keyboard floats in the current orientation. */
public final class FloatingUtils {
    private FloatingUtils() {
    }

    public static boolean isFloatingMode() {
        return KeyboardLayoutManager.getInstance().isFloatingEnabled();
    }
}
