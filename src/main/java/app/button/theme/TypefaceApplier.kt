/*
 * Sets a typeface on each text view in the preview; a null typeface leaves them unchanged.
 */
package app.button.theme

import android.graphics.Typeface
import com.bralerix.tortaren.TorraZoSaveActivity

internal class TypefaceApplier(
    private val activity: TorraZoSaveActivity
) : (Typeface?) -> Unit {

    override fun invoke(typeface: Typeface?) {
        if (typeface != null) {
            activity.previewHolder.textViews.forEach {
                it.typeface = typeface
            }
        }
    }
}
