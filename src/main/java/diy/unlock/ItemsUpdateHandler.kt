package diy.unlock

import android.annotation.SuppressLint
import com.quaberia.diy.theme.complete.DiyUnlockDialog
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** The unlock list changed: the dialog's rows show it and its title and count follow. */
class ItemsUpdateHandler(private val fragment: DiyUnlockDialog) : (List<DiyUnlockItem>) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(items: List<DiyUnlockItem>) {
        fragment.adapter?.apply {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
        fragment.updateUnlockUi()
    }
}
