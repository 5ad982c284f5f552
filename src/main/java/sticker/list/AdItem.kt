package sticker.list

/** The view model's name for an ad slot of the list. */
typealias AdItem = StickerAdViewItem
