/*
 * Paints every function key in the preview with the given color.
 */
package app.button.theme

import com.bralerix.tortaren.TorraZoSaveActivity

internal class FunctionKeyColorApplier(
    private val activity: TorraZoSaveActivity
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        activity.previewHolder.functionKeys.forEach {
            // A null color throws here, unless there are no function keys.
            it.setBackgroundColor(color!!)
        }
    }
}
