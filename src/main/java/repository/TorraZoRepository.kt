package repository

import android.content.Context
import android.graphics.Bitmap
import appcontext.AppContextHolder
import com.bralerix.model.CustomTheme2
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import theme.SoundPreview
import theme.ThemeManager
import java.io.File
import java.io.FileOutputStream

/**
 * The user's DIY themes, kept where the keyboard reads them (see ThemeManager): each in
 * files/custom_theme/NAME with theme.json (name and colours: keyTextColor, colorSuggested,
 * keyBackground, keyboardBackground) and the background image keyboardBackground.jpg.
 */
object TorraZoRepository {
    private var themes: List<SoundPreview>? = null

    /** The saved DIY themes, read again when refresh is set or nothing was read yet. */
    suspend fun fetchThemeItems(refresh: Boolean): List<SoundPreview> {
        themes?.takeIf { !refresh }?.let { return it }
        val context = AppContextHolder.getInstance().context
        return withContext(Dispatchers.IO) { ThemeManager.Holder.INSTANCE.listCustomThemes(context) }
            .also { themes = it }
    }

    /**
     * Writes the theme with its adjusted background (the original one when there is none; the
     * default image when withBackground is false), names the theme after its folder and returns
     * it as the keyboard loads it; null when writing failed. progress gets 0-100.
     */
    suspend fun saveTheme(
        context: Context,
        complete: DiyCompleteTheme,
        withBackground: Boolean = true,
        progress: (Int) -> Unit = {}
    ): SoundPreview? {
        val theme = complete.theme ?: return null
        val name = "diy_" + System.currentTimeMillis()
        val background = if (withBackground) complete.adjustImageBitmap ?: complete.imageBitmap else complete.defaultImageBitmap
        progress(10)
        val saved = withContext(Dispatchers.IO) {
            try {
                val dir = File(context.filesDir, "custom_theme/$name")
                dir.mkdirs()
                if (background != null) {
                    val file = File(dir, "keyboardBackground.jpg")
                    FileOutputStream(file).use { background.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    theme.backgroundImagePath = file.path
                }
                File(dir, "theme.json").writeText(themeJson(name, theme))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        if (!saved) return null
        progress(90)
        theme.name = name
        theme.isSaved = true
        themes = null
        return ThemeManager.Holder.INSTANCE.getCustomTheme(name).also { progress(100) }
    }

    /**
     * The theme as the keyboard loads it: the one already saved under its name, else written now
     * with the background file it names (backgroundImagePath); null when writing failed.
     */
    fun saveTheme(context: Context, theme: CustomTheme2): SoundPreview? {
        if (theme.isSaved) ThemeManager.Holder.INSTANCE.getCustomTheme(theme.name)?.let { return it }
        val name = "diy_" + System.currentTimeMillis()
        try {
            val dir = File(context.filesDir, "custom_theme/$name")
            dir.mkdirs()
            val background = theme.backgroundImagePath?.let { File(it) }?.takeIf { it.isFile }
            if (background != null) {
                val file = File(dir, "keyboardBackground.jpg")
                background.copyTo(file, true)
                theme.backgroundImagePath = file.path
            }
            File(dir, "theme.json").writeText(themeJson(name, theme))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        theme.name = name
        theme.isSaved = true
        themes = null
        return ThemeManager.Holder.INSTANCE.getCustomTheme(name)
    }

    private fun themeJson(name: String, theme: CustomTheme2): String {
        val keyColor = if (theme.keyBorderStyle == CustomTheme2.KEY_BORDER_FLAT) 0 else
            android.graphics.Color.argb(theme.keyBorderOpacity, 255, 255, 255)
        val colors = JSONObject()
            .put("keyTextColor", hex(theme.textColor))
            .put("colorSuggested", hex(theme.textColor))
            .put("keyBackground", hex(keyColor))
            .put("keyboardBackground", hex(theme.popupBackgroundColor))
        return JSONObject().put("name", name).put("colors", colors).toString()
    }

    private fun hex(color: Int) = String.format("#%08X", color)
}
