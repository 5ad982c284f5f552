package sticker2

/**
 * Turns the preview's pager to the sticker at index once its pages are in (the fragment posts it).
 * In a looping pager the real pages start at position 1.
 */
internal class BackgroundAdapter(private val index: Int, private val fragment: StickerPreviewFragment) : Runnable {
    override fun run() {
        if (index < 0 || fragment.view == null) return
        val pager = fragment.binding.pagerSticker
        pager.scrollToItem(if (pager.getRealCount() > 1) index + 1 else index, false)
    }
}
