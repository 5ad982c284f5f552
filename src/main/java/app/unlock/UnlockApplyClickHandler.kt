package app.unlock

import android.view.View
import app.util.viewmodel.Event

/**
 * On click, sets the title to "apply_click", posts a one-shot Event(true) ad event, then dismisses
 * the dialog allowing state loss.
 */
internal class UnlockApplyClickHandler(private val dialog: UnlockDialogFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.viewModel.titleMutable.value = "apply_click"
        dialog.viewModel.adStateMutable.value = Event(true)
        dialog.dismissAllowingStateLoss()
    }
}
