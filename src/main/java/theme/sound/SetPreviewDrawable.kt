package theme.sound

import android.graphics.drawable.Drawable
import com.bralerix.sound.ui.SoundContentActivity

/**
 * Shows the given drawable as the preview image.
 */
class SetPreviewDrawable (private val activity: SoundContentActivity) : (Drawable?) -> Unit {
    /**
     * A null drawable clears the preview image instead of keeping the old one.
     */
    override fun invoke(drawable: Drawable?) {
        activity.binding.previewIV.setImageDrawable(drawable)
    }
}
