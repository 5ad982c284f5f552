/*
 * On a view click, sets the view model's title to "apply_click", posts a one-shot Event(true) to
 * adStateMutable, then dismisses the fragment even if its state is already saved.
 */
package app.unlock

import android.view.View
import app.util.viewmodel.Event
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailApplyClickHandler(private val fragment: ThemeUnlockDialogFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.titleMutable.value = "apply_click"
        fragment.viewModel.adStateMutable.value = Event(true)
        fragment.dismissAllowingStateLoss()
    }
}
