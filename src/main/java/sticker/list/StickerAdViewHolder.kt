/*
 * Keeps the frame-and-card binding that the list adapter fills with an ad.
 */
package sticker.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameCardBinding

class StickerAdViewHolder(
    val binding: FrameCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
