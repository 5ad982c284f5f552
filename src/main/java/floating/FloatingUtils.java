package floating;

import app.keyboard.MiscUtils;

/** Whether the keyboard floats in the current orientation. */
public final class FloatingUtils {
    private FloatingUtils() {
    }

    public static boolean isFloatingMode() {
        return MiscUtils.isFloatKeyboardMode();
    }
}
