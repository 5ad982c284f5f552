/*
 * Paints each regular key in the preview with the given color.
 */
package app.button.theme

import com.bralerix.tortaren.TorraZoSaveActivity

internal class KeyColorApplier(
    private val activity: TorraZoSaveActivity
) : (Int?) -> Unit {

    override fun invoke(color: Int?) {
        activity.previewHolder.keys.forEach {
            // A null color throws once any key exists.
            it.setBackgroundColor(color!!)
        }
    }
}
