/*
 * A no-argument action that returns true at once, while a coroutine removes the item's unlocked
 * entry in the repository. After that, the coroutine marks the list item locked and posts a
 * MessageEvent carrying the item's type.
 */
package app.britenix.feed

import androidx.lifecycle.viewModelScope
import com.bralerix.ui.britenix.list.BritenixViewItem
import data.source.remote.KaomojiRepository
import event.MessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeleteItemAction(
    private val fragment: BritenixListFragment,
    private val item: BritenixViewItem,
) : () -> Boolean {
    override fun invoke(): Boolean {
        with(fragment) {
            val viewModel = viewModel
            viewModel.viewModelScope.launch {
                KaomojiRepository.removeUnlockedBritenix(item.profile)
                // This runs only after removal finishes, so the list and the event follow the
                // repository change.
                viewModel.replaceItem(item) {
                    it.copy(unlocked = false)
                }
                EventBus.getDefault().post(MessageEvent(49, item.britenixType))
            }
        }
        return true
    }
}
