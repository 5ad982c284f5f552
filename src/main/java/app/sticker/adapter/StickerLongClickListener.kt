package app.sticker.adapter

import android.view.View

/** Hands a long-pressed sticker's image to the adapter's listener. */
class StickerLongClickListener(
    private val adapter: StickerAdapter,
    private val imageUrl: String?,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.callback.onStickerLongClick(imageUrl, position)
        return true
    }
}
