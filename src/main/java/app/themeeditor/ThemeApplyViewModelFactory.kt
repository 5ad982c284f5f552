/*
 * Always builds a ThemeApplyViewModel from the stored Intent, ignoring modelClass and casting the
 * result to T without a check.
 */
package app.themeeditor

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThemeApplyViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ThemeApplyViewModel(intent) as T
    }
}
