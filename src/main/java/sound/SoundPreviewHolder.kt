package sound

import appcontext.AppContextHolder
import theme.SoundPreview
import theme.ThemeManager

/** The keyboard theme in use, for screens that name it (its name and key) in their events. */
class SoundPreviewHolder private constructor() {
    val current: SoundPreview?
        get() = ThemeManager.Holder.INSTANCE.getCurrentTheme(AppContextHolder.getInstance().context)

    /** The same holder, under the name the sound screens use. */
    object SoundPreviewRegistry {
        @JvmField
        val instance = Holder.INSTANCE
    }

    object Holder {
        @JvmField
        val INSTANCE = SoundPreviewHolder()
    }
}
