package app.gallery

import android.view.View
import com.bralerix.ui.list.StickerResViewItem
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import sticker.list.StickerItemListener

/**
 * A click listener that several lists share; kind says what the click does with target and item.
 * Kind 0: the unlock button of a DIY unlock row hands the row's item to the row holder's listener.
 * Kind 1: the Add button of a sticker pack row opens the pack's preview.
 */
class StickerItemClickListener(
    private val target: Any,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ItemViewHolder).item.onItemClick(item as DiyUnlockItem)
            1 -> (target as StickerItemListener).onPreviewClick(item as StickerResViewItem)
        }
    }
}
