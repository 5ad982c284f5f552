/*
 * Applies a divider color to the preview's dividers; a null color changes nothing.
 */
package app.button.theme

import android.view.View
import com.bralerix.tortaren.TorraZoSaveActivity

internal class DividerColorApplier(
    private val activity: TorraZoSaveActivity
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        if (color == null) return
        // Zero hides every divider in the list but only recolors the single divider, leaving its
        // visibility as it was.
        if (color != 0) {
            activity.previewHolder.dividers.forEach {
                it.setBackgroundColor(color)
                it.visibility = View.VISIBLE
            }
            activity.previewHolder.divider.setBackgroundColor(color)
            activity.previewHolder.divider.visibility = View.VISIBLE
        } else {
            activity.previewHolder.dividers.forEach {
                it.visibility = View.INVISIBLE
            }
            activity.previewHolder.divider.setBackgroundColor(color)
        }
    }
}
