/*
 * On click, sets the title to "unlock_click" and posts a one-shot Event(Unit) to downloadMutable.
 */
package app.unlock

import android.view.View
import app.util.viewmodel.Event

internal class UnlockClickHandler(private val dialog: UnlockDialogFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.viewModel.titleMutable.value = "unlock_click"
        dialog.viewModel.downloadMutable.value = Event(Unit)
    }
}
