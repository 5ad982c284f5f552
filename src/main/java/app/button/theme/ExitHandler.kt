/*
 * Forwards an exit flag unchanged to the save activity's handleExit.
 */
package app.button.theme

import com.bralerix.tortaren.TorraZoSaveActivity

internal class ExitHandler(
    private val activity: TorraZoSaveActivity
) : (Boolean) -> Unit {

    override fun invoke(exit: Boolean) {
        activity.handleExit(exit)
    }
}
