package app.gallery

import android.view.View
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** A tap on a row's unlock button goes to the row holder's click listener with that row's item. */
class StickerItemClickListener(
    private val holder: ItemViewHolder,
    private val item: DiyUnlockItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item.onItemClick(item)
    }
}
