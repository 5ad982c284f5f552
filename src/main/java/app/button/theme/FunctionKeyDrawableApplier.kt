/*
 * Sets one drawable as the background of every function key in the preview; null leaves them
 * unchanged.
 */
package app.button.theme

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.TorraZoSaveActivity

internal class FunctionKeyDrawableApplier(
    private val activity: TorraZoSaveActivity
) : (Drawable?) -> Unit {

    override fun invoke(d: Drawable?) {
        d?.let { drawable ->
            activity.previewHolder.functionKeys.forEach {
                // The same drawable instance is assigned to each key.
                it.background = drawable
            }
        }
    }
}
