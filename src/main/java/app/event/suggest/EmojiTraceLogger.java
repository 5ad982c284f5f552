/*
 * Builds parameter sets for suggestion-strip word clicks and for emoji appearances and clicks.
 * Each set is reported through the inherited logUserExperience, so nothing is sent while user
 * experience is off.
 */
package app.event.suggest;

import com.bralerix.event.app.AppEventLogger;

import core.AppCore;

public final class EmojiTraceLogger extends BaseEventLogger {
    public boolean enabled;
    public long lastDisplayTime = 0;

    public final boolean isEmojiTraceEnabled() {
        // Only the exact remote value "1" turns tracing on. A missing key falls back to "0" and
        // reads as off.
        return "1".equals(AppCore.RemoteConfig.INSTANCE.getString("emoji_word_trace", "0"));
    }

    public final void logDefaultSuggestClick(int pos) {
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("kb_language", AppEventLogger.keyboardLanguage);
        params.put("default_suggest_word_item", String.valueOf(pos));
        // default_suggest_type is always sent as "1".
        params.put("default_suggest_type", String.valueOf(1));
        logUserExperience("default_suggest_word_item_click", params);
    }

    public final void logWordClick(int pos, int with_input) {
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("suggest_word_item", String.valueOf(pos));
        params.put("same_with_user_input", String.valueOf(with_input));
        logUserExperience("suggest_word_item_click", params);
    }

    public final void logEmojiAppear(int pos) {
        long now = System.currentTimeMillis();
        long diff = (now - lastDisplayTime);
        // This throttles appearances. With calls at t, t+100 and t+250 ms, the second call is
        // dropped (100 < 220) and the third is reported (250 ms since t).
        if(diff < 220) {
            return;
        }
        // The timestamp moves only when an event is actually reported, so dropped calls do not
        // extend the window.
        lastDisplayTime = now;

        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("timing", String.valueOf(pos));
        logUserExperience("suggest_emoji_appear", params);
    }

    public final void logEmojiClick(int pos) {
        AppEventLogger.EventParams params = new AppEventLogger.EventParams();
        params.put("timing", String.valueOf(pos));
        logUserExperience("suggest_emoji_item_click", params);
    }
}
