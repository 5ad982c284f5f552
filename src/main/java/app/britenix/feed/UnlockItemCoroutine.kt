/*
 * On the view model's scope, marks the listed item with the same key as unlocked.
 */
package app.britenix.feed

import androidx.lifecycle.viewModelScope
import com.bralerix.ui.britenix.list.BritenixViewItem
import kotlinx.coroutines.launch

fun BritenixListViewModel.unlockItem(item: BritenixViewItem) {
    viewModelScope.launch {
        replaceItem(item) {
            it.copy(unlocked = true)
        }
    }
}
