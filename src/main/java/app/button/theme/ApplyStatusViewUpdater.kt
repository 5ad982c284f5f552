/*
 * Toggles which views of the save screen's binding are shown for a theme apply status, and can be
 * passed wherever a handler taking a ThemeApplyAction is expected.
 */
package app.button.theme

import app.keyboard.MiscUtils
import app.themeeditor.ThemeApplyAction
import com.bralerix.tortaren.TorraZoSaveActivity

internal class ApplyStatusViewUpdater(
    private val activity: TorraZoSaveActivity
) : (ThemeApplyAction) -> Unit {

    override fun invoke(status: ThemeApplyAction) {
        val binding =
            activity.binding!!

        // Every status other than APPLY takes the else branch.
        if (status == ThemeApplyAction.APPLY) {
            MiscUtils.show(binding.subtitleText)
            MiscUtils.hide(binding.overlay)
            MiscUtils.hide(binding.titleText)
            MiscUtils.hide(binding.progress)
        } else {
            MiscUtils.hide(binding.subtitleText)
            MiscUtils.hide(binding.progress)
            MiscUtils.show(binding.overlay)
            MiscUtils.show(binding.titleText)
        }
    }
}
