package app.keyboard.ui;

import com.bralerix.event.app.AppEventLogger;

/** The keyboard's theme board: where it was opened from, which its events are logged under. */
public final class HomeViewModel {
    public final String source;

    public HomeViewModel(String source) {
        this.source = source;
    }

    public static void trackAction(HomeViewModel host, String action) {
        AppEventLogger.logEvent(host.source, action, "click", (AppEventLogger.EventParams) null);
    }
}
