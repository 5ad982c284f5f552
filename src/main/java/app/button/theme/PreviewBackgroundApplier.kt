/*
 * Sets a drawable as the background of the preview's title view, ignoring null.
 */
package app.button.theme

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.TorraZoSaveActivity

internal class PreviewBackgroundApplier(
    private val activity: TorraZoSaveActivity
) : (Drawable?) -> Unit {

    override fun invoke(d: Drawable?) {
        d?.let {
            activity.previewHolder.titleView.background = it
        }
    }
}
