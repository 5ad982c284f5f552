package sticker.list

/** A row of the sticker pack list: a pack, an ad slot or the loading row. */
interface StickerListItem
