package sound

import appcontext.AppContextHolder
import theme.SoundPreview
import theme.ThemeManager

/** The keyboard theme in use, for screens that name it (its name and key) in their events. */
class SoundPreviewHolder private constructor() {
    val current: SoundPreview?
        get() = ThemeManager.Holder.INSTANCE.getCurrentTheme(AppContextHolder.getInstance().context)

    object Holder {
        @JvmField
        val INSTANCE = SoundPreviewHolder()
    }
}
