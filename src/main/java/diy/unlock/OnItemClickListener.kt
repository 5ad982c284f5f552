package diy.unlock

import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** A row's "watch an ad" button of the DIY unlock list was tapped. */
interface OnItemClickListener {
    fun onItemClick(item: DiyUnlockItem)
}
