package com.bralerix.event.app;

/** The keyboard menu's name for the app's event log (see AppEventLogger). */
public final class EventReporter {
    private EventReporter() {
    }

    /** An event's extra parameters. */
    public static final class Extra extends AppEventLogger.EventParams {
    }

    /** An event with at most one extra parameter; a null key sends none. */
    public static void reportEvent(String category, String action, String label, String key, String value) {
        AppEventLogger.logEvent(category, action, label, key, value);
    }

    public static void reportEventWithExtra(String category, String action, String label, Extra extra) {
        AppEventLogger.logEvent(category, action, label, extra);
    }
}
