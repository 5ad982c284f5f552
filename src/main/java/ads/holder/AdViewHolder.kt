/*
 * RecyclerView holder that keeps the binding and uses its root view as the item view.
 */
package ads.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingItemBinding

class AdViewHolder(val binding: ImageLoadingItemBinding) :
	RecyclerView.ViewHolder(binding.rootView) {
	companion object {
	}
}
