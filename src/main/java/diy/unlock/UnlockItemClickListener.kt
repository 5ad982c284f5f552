/*
 * Acts only on rows whose enabledUnlock is true: it stores the row as the view model's selected
 * item and posts it wrapped in an Event.
 */
package diy.unlock

import com.quaberia.diy.theme.complete.DiyUnlockDialog
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import app.util.viewmodel.Event

class UnlockItemClickListener(private val fragment: DiyUnlockDialog) : OnItemClickListener {
    override fun onItemClick(item: DiyUnlockItem) {
        if (item.enabledUnlock) {
            val viewModel = fragment.viewModel
            viewModel.selectedItem = item
            viewModel.itemClick.value = Event(item)
        }
    }
}
