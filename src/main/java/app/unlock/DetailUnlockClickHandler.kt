/*
 * On a view click, sets the title to "unlock_click" and posts a one-shot Event(Unit) to the view
 * model's downloadMutable.
 */
package app.unlock

import android.view.View
import app.util.viewmodel.Event
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

internal class DetailUnlockClickHandler(private val fragment: ThemeUnlockDialogFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.titleMutable.value = "unlock_click"
        fragment.viewModel.downloadMutable.value = Event(Unit)
    }
}
