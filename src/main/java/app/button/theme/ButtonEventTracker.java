/*
 * Logs button clicks, background clicks and page views as analytics events, each with its own
 * event name and parameter set.
 */
package app.button.theme;

import android.app.Application;
import android.content.Context;

import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.ButtonItem;

import com.bralerix.event.app.AppEventLogger;

public final class ButtonEventTracker {
    public static boolean firstTimeClick;
    public static String lastBackgroundUrl;

    public static void trackButtonClick(Context context, ButtonItem btn, String action, String type) {
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("button_id", btn.getId());
        params.put("action", action);
        params.put("type", type);
        AppEventLogger.logEvent("custom_button", "button_click", "click", params);
    }

    public static void trackBackgroundClick(Application app, Background background, String action) {
        // Records the most recent background URL in shared static state before logging.
        ButtonEventTracker.lastBackgroundUrl = background.background;
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("url", background.background);
        params.put("action", action);
        // Reports the flag as it stood before this call and then clears it, so only the first
        // click after the flag is set logs true.
        params.put("first_time_click", String.valueOf(ButtonEventTracker.firstTimeClick));
        if (ButtonEventTracker.firstTimeClick) {
            ButtonEventTracker.firstTimeClick = false;
        }
        AppEventLogger.logEvent("ImageCrop", "activity", "item", params);
    }

    public static void trackPageView(Application app, String name) {
        // Sends an empty parameter set, so only the page name varies.
        AppEventLogger.logEvent("customized", name, "page", new AppEventLogger.EventParams());
    }
}
