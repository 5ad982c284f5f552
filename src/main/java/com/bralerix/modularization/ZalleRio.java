package com.bralerix.modularization;

import android.os.Build;

/** The cool-font feature. */
public final class ZalleRio {
    private ZalleRio() {
    }

    /** Cool fonts need the emoji-era fonts of Android 6.0 and later. */
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT > 22;
    }
}
