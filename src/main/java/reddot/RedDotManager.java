package reddot;

import android.preference.PreferenceManager;

import appcontext.AppContextHolder;

/** The keyboard menu's red dots: state 1 means pending (shown), 0 cleared. A dot is pending until cleared. */
public final class RedDotManager {

    public enum RedDot {
        RD_KB_THEME,
        RD_MENU_ZALLERIO
    }

    private RedDotManager() {
    }

    public static int getState(RedDot dot) {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext())
                .getInt("red_dot_" + dot.name(), 1);
    }

    public static void clear(RedDot dot) {
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext()).edit()
                .putInt("red_dot_" + dot.name(), 0).apply();
    }
}
