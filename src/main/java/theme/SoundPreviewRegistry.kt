package theme

import android.content.Context
import appcontext.AppContextHolder
import preset.DefaultSoundPreview

/**
 * The keyboard themes the theme screens look up, by package name: the app's own built-in theme,
 * downloaded packs and DIY themes (all through ThemeManager), with the ones already looked up kept
 * in a cache.
 */
class SoundPreviewRegistry private constructor() {

    private val themes get() = ThemeManager.Holder.INSTANCE
    private val context: Context get() = AppContextHolder.getInstance().context
    private val cache = LinkedHashMap<String, SoundPreview>()

    /** The applied theme. */
    val current: SoundPreview get() = themes.getCurrentTheme(context)

    fun getCurrentTheme(context: Context): SoundPreview = themes.getCurrentTheme(context)

    fun isApplied(packageName: String): Boolean = current.packageName == packageName

    /** Whether the theme is on the device: the built-in one or a downloaded pack. */
    fun canApply(packageName: String): Boolean =
        packageName == context.packageName || themes.getPackTheme(packageName) != null

    fun isInstalled(packageName: String): Boolean = canApply(packageName)

    /** A pack just downloaded replaces what was read before, so the applied theme is read again. */
    fun stopPreview() {
        cache.clear()
        themes.refreshPackThemes()
    }

    fun isCached(packageName: String): Boolean = cache.containsKey(packageName)

    /** The built-in theme, when packageName is the app's own. */
    fun findByAnnotation(packageName: String): SoundPreview? =
        if (packageName == context.packageName) DefaultSoundPreview(packageName) else null

    /** A downloaded pack. */
    fun createFromRuntime(packageName: String): SoundPreview? = themes.getPackTheme(packageName)

    fun listCollections(): List<SoundPreview> = cache.values.toList()

    /** A DIY theme saved under that name. */
    fun findInDatabase(packageName: String): SoundPreview? = themes.getCustomTheme(packageName)

    fun add(theme: SoundPreview) {
        cache[theme.packageName] = theme
    }

    object Holder {
        @JvmField
        val INSTANCE = SoundPreviewRegistry()

        @JvmField
        val instance = INSTANCE
    }
}
