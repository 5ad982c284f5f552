/*
 * Row holder that keeps the Lottie binding so the adapter can reach its views.
 */
package sticker.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.LottieAnimationBinding

class StickerViewHolder(binding: LottieAnimationBinding) : RecyclerView.ViewHolder(binding.root) {

    val binding = binding

    companion object
}
