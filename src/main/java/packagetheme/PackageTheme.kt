package packagetheme

import android.graphics.drawable.Drawable
import app.theme.resources.ThemeResources
import appcontext.AppContextHolder
import theme.SoundPreview
import java.io.File

/**
 * A downloaded theme pack, unpacked in files/pack_theme/<package>: res/colors.xml and the
 * res/drawable-xhdpi-v4 (or xxhdpi) images, read through the pack's ThemeResources.
 */
class PackageTheme private constructor(folder: File, packageName: String) : SoundPreview() {

    val resources = ThemeResources(AppContextHolder.getInstance().context, folder.path)

    /** The pack's images by name ("keyboard_background", "wallpaper", "keyboard_preview"...). */
    val loader get() = resources.previewLoader

    init {
        dir = folder
        this.packageName = packageName
        key = packageName
        name = packageName
        for ((packColor, themeColor) in COLOR_KEYS) {
            val color = resources.colorReader.getColor(packColor)
            if (color != 0) colors[themeColor] = color
        }
    }

    override fun getDrawable(imageKey: String): Drawable? = loader.getDrawable(imageKey)

    companion object {
        /** The pack's colour names and the theme colour keys the keyboard reads. */
        private val COLOR_KEYS = mapOf(
            "key_text_color" to "keyTextColor",
            "suggested_word_color" to "colorSuggested",
            "keyboard_background_color" to "keyboardBackground",
        )

        /** The pack unpacked in folder, or null when the folder holds no pack. */
        @JvmStatic
        fun load(folder: File, packageName: String): PackageTheme? =
            if (File(folder, "res/colors.xml").isFile) PackageTheme(folder, packageName) else null
    }
}
