/*
 * Callbacks a sticker row uses to report a tap on the row or its preview.
 */
package sticker.list

import com.bralerix.ui.list.StickerResViewItem

interface StickerItemListener {

    fun onItemClick(item: StickerResViewItem)

    fun onPreviewClick(item: StickerResViewItem)
}
