package prefs;

import appcontext.AppContextHolder;

/** Reads the app's shared preferences without a context at hand. */
public final class PrefReader {
    private PrefReader() {
    }

    public static String getString(String key, String defaultValue) {
        return PrefsProvider.getPreferences(AppContextHolder.getInstance().getContext()).getString(key, defaultValue);
    }
}
