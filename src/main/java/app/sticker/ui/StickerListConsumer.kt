/*
 * Replaces the sticker adapter's items with a newly received list and tells the adapter to redraw.
 */
package app.sticker.ui

import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.Sticker2ContentActivity

internal class StickerListConsumer(private val stickerActivity: Sticker2ContentActivity) :
    (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        // The background is set on every call, while a null or empty list leaves the existing
        // adapter items untouched.
        stickerActivity.binding().stickerContainer.setBackgroundResource(R.drawable.bg_white_corners_12dp)
        if (list != null && list.isNotEmpty()) {
            stickerActivity.adapter.apply {
                this.items.clear()
                if (list.isNotEmpty()) {
                    // The unchecked cast lets a list of any element type go into items, so the
                    // element types are not checked here.
                    this.items.addAll(list as Collection<Nothing>)
                }
                notifyDataSetChanged()
                // Reads the scroll bar size; the value is not used.
                stickerActivity.binding().recyclerView.scrollBarSize
            }
        }
    }

}
