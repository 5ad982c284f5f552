/*
 * Passes the bitmap of a BitmapDrawable to the preview holder; any other drawable type, or null,
 * is ignored.
 */
package app.button.theme

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bralerix.tortaren.TorraZoSaveActivity

internal class PreviewBitmapApplier(
    private val activity: TorraZoSaveActivity
) : (Drawable?) -> Unit {

    override fun invoke(d: Drawable?) {
        if (d is BitmapDrawable) {
            activity.previewHolder.setBitmap(d.bitmap)
        }
    }
}
