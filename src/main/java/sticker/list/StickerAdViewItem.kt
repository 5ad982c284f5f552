/*
 * Ad slot in the sticker list; visible sits outside equals and copy.
 */
package sticker.list

import ads2.BaseAd

data class StickerAdViewItem(
    val ad: BaseAd?
) : StickerListItem {
    var visible = true
}
