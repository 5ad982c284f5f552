package unlock

import appcontext.AppContextHolder
import prefs.PrefsProvider

/**
 * The theme packs the user has unlocked (by a rewarded ad, or by starting a free download), by
 * package name, kept in the app's preferences: an unlocked pack offers Download instead of Unlock.
 */
class UnlockRecordManager private constructor() {

    private val prefs get() = PrefsProvider.getPreferences(AppContextHolder.getInstance().context)

    fun isUnlocked(packageName: String): Boolean =
        packageName in prefs.getStringSet(KEY_UNLOCKED, emptySet())!!

    fun markUnlocked(packageName: String) {
        val unlocked = prefs.getStringSet(KEY_UNLOCKED, emptySet())!! + packageName
        prefs.edit().putStringSet(KEY_UNLOCKED, unlocked).apply()
    }

    companion object {
        private const val KEY_UNLOCKED = "unlocked_theme_packages"
        private val INSTANCE = UnlockRecordManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
