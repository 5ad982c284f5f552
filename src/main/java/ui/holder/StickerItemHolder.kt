/*
 * Keeps a RatioCardImageBinding, whose root serves as the item view.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioCardImageBinding

class StickerItemHolder(val binding: RatioCardImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
