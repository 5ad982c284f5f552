/*
 * Sets the text color of the preview labels and the title view.
 */
package app.button.theme

import com.bralerix.tortaren.TorraZoSaveActivity

internal class LabelColorApplier(
    private val activity: TorraZoSaveActivity
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        // Null and zero are both ignored, so fully transparent black is never applied.
        if (color != null && color != 0) {
            activity.previewHolder.labels.forEach {
                it.setTextColor(color)
            }
            activity.previewHolder.titleView.setTextColor(color)
        }
    }
}
