/*
 * Marks the list's end slot, carrying whether more items are loading.
 */
package sticker.list

data class StickerLoadingViewItem(val isLoading: Boolean) : StickerListItem
