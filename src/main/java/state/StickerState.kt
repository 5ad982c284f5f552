package state

/** What the sticker group content screen shows: loading, the stickers, no stickers, or an error. */
enum class StickerState {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
