/*
 * Sets one drawable as the background of each regular key in the preview, skipping a null
 * drawable.
 */
package app.button.theme

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.TorraZoSaveActivity

internal class KeyBackgroundApplier(
    private val activity: TorraZoSaveActivity
) : (Drawable?) -> Unit {

    override fun invoke(d: Drawable?) {
        d?.let { drawable ->
            activity.previewHolder.keys.forEach {
                it.background = drawable
            }
        }
    }
}
