package theme

import android.content.Context
import appcontext.AppContextHolder
import com.bralerix.model.CustomTheme2
import preset.DefaultSoundPreview
import repository.TorraZoRepository

/**
 * The keyboard themes the theme screens look up, by package name: the app's own built-in theme,
 * downloaded packs and DIY themes (all through ThemeManager), with the ones already looked up kept
 * in a cache.
 */
class SoundPreviewRegistry private constructor() {

    private val themes get() = ThemeManager.Holder.INSTANCE
    private val context: Context get() = AppContextHolder.getInstance().context
    val cache = LinkedHashMap<String, SoundPreview>()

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

    /**
     * Stores the finished DIY theme with the user's DIY themes (where My downloads → DIY reads
     * them) and makes it the keyboard's; null when it could not be written.
     */
    fun save(theme: CustomTheme2): SoundPreview? =
        TorraZoRepository.saveTheme(context, theme)?.also { applyTheme(it) }

    /** Forgets the loaded theme, so the next read takes the applied one again. */
    fun reset() = themes.refreshPackThemes()

    fun add(theme: SoundPreview) {
        cache[theme.packageName] = theme
    }

    /** The built-in theme, applied when nothing else is. */
    fun getDefault(context: Context): SoundPreview = DefaultSoundPreview(context.packageName)

    /** The themes built into the app, by name. */
    fun getNamedThemes(): List<SoundPreview> = listOf(getDefault(context))

    fun findByName(name: String): SoundPreview? =
        getNamedThemes().firstOrNull { it.name == name } ?: themes.getCustomTheme(name)

    fun findByPackage(packageName: String): SoundPreview? =
        findByAnnotation(packageName) ?: themes.getPackTheme(packageName)

    fun findByTheme(name: String): SoundPreview? = themes.getCustomTheme(name)

    fun findByKey(key: String): SoundPreview? = cache[key]

    /** A debug build of the app previews no theme. */
    fun isDevPackage(packageName: String): Boolean = packageName == context.packageName + ".debug"

    fun applyTheme(theme: SoundPreview) = themes.applyTheme(context, theme)

    fun getPackTheme(packageName: String) = themes.getPackTheme(packageName)

    /** Theme packs were once apps of their own; a pack is looked up by that package name. */
    fun getApkTheme(packageName: String) = getPackTheme(packageName)

    fun getCustomTheme(name: String): SoundPreview? = themes.getCustomTheme(name)

    fun getInnerTheme(name: String): SoundPreview? = getNamedThemes().firstOrNull { it.name == name }

    fun getInstalledTheme(packageName: String) = findByAnnotation(packageName)

    fun getAssetTheme(name: String) = getInnerTheme(name)

    fun getDownloadedTheme(packageName: String) = getPackTheme(packageName)

    fun getBuiltinTheme(name: String) = getCustomTheme(name)

    object Holder {
        @JvmField
        val INSTANCE = SoundPreviewRegistry()

        @JvmField
        val instance = INSTANCE
    }
}
