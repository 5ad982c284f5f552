package stickers

/** Long presses on a sticker of the group content screen. */
fun interface Listener {
    fun onStickerLongClick(imageUrl: String?, position: Int)
}
