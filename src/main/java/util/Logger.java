package util;

import android.util.Log;

/** Writes caught exceptions to the log; nothing is rethrown. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /** level is the caller's severity tag, written in front of the message. */
    public static void logException(Throwable e, int level) {
        Log.w(TAG, "level " + level, e);
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }
}
