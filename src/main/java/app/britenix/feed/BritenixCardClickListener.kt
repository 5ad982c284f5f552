package app.britenix.feed

import android.view.View
import com.bralerix.ui.list.StickerResViewItem
import sticker.list.StickerItemListener

/**
 * A card click listener that several lists share; kind says what the click does.
 * Kind 2: a sticker pack row opens the pack's detail screen.
 */
class BritenixCardClickListener(
    private val target: Any,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as StickerItemListener).onItemClick(item as StickerResViewItem)
        }
    }
}
