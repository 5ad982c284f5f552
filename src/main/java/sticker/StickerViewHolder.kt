/*
 * Holds a RatioImageGridBinding for one sticker row, using its root as the item view.
 */
package sticker

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioImageGridBinding

class StickerViewHolder(val binding: RatioImageGridBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory
}
