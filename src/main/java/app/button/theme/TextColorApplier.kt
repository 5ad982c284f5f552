/*
 * Applies one color to the preview's text views and text function keys, and tints its icon
 * function keys with it as a color filter.
 */
package app.button.theme

import com.bralerix.tortaren.TorraZoSaveActivity

internal class TextColorApplier(
    private val activity: TorraZoSaveActivity
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        // Null or zero leaves everything as it was.
        if (color != null && color != 0) {
            activity.previewHolder.textViews.forEach {
                it.setTextColor(color)
            }
            activity.previewHolder.textFunctionKeys.forEach {
                it.setTextColor(color)
            }
            activity.previewHolder.iconFunctionKeys.forEach {
                it.setColorFilter(color)
            }
        }
    }
}
