package util;

import android.util.Log;

/** Small helpers shared across the app. */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    private CommonUtils() {
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
