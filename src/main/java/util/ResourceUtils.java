package util;

import android.content.res.Resources;

/** Reads values of the app's resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The value an array resource holds: its first entry, or null when it is empty. */
    public static String getArrayValue(Resources resources, int arrayId) {
        String[] values = resources.getStringArray(arrayId);
        return values.length == 0 ? null : values[0];
    }
}
