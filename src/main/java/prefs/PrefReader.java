package prefs;

import appcontext.AppContextHolder;

/** Reads the app's shared preferences without a context at hand. */
public final class PrefReader {
    /** Audio output state the ad view walker reports (view.tree.RootViewVisitor): 0 present, 1 none, 2 unknown. */
    public static int outputState = 2;

    /** Google consent lets the app request ads (set by the consent check). */
    public static boolean canRequestAds;

    private PrefReader() {
    }

    public static String getString(String key, String defaultValue) {
        return PrefsProvider.getPreferences(AppContextHolder.getInstance().getContext()).getString(key, defaultValue);
    }
}
