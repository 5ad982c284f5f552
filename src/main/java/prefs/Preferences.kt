package prefs

import appcontext.AppContextHolder

/** Reads the app's preferences without a context at hand. */
object Preferences {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        PrefsProvider.getPreferences(AppContextHolder.getInstance().context).getBoolean(key, defaultValue)
}
