package util;

import android.util.Log;

/** Logs errors and caught exceptions under one tag; nothing is rethrown. */
public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void error(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logError(Throwable e) {
        error(e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    /** The type (the caller's severity tag) says where the exception came from. */
    public static void logException(Throwable e, int type) {
        Log.e(TAG, "exception, type " + type, e);
    }

    public static void printException(Throwable e) {
        error(e);
    }
}
