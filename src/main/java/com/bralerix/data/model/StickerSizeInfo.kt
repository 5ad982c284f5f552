package com.bralerix.data.model

/** The measured size of a pack's first sticker image: pixels and bytes of its bitmap. */
data class StickerSizeInfo(val width: Int, val height: Int, val size: Long)
