package app.ui.clicks

/** Image types told by the first bytes of a file: detect gives them as hex, map gives the extension. */
object FileTypes {
    val map = mapOf(
        "FFD8FF" to "jpg",
        "89504E" to "png",
        "474946" to "gif",
        "524946" to "webp",
        "424D36" to "bmp",
    )

    fun detect(header: ByteArray): String = header.joinToString("") { "%02x".format(it) }
}
