package androidx.core.util;

import com.bralerix.event.app.AppEventLogger;

/** Logs an app event. */
public final class a_2 {
    private a_2() {
    }

    public static void j(String category, String action, String label, AppEventLogger.EventParams params) {
        AppEventLogger.logEvent(category, action, label, params);
    }
}
