/*
 * RecyclerView holder that keeps an ImageLoadingBinding and shows its root view.
 */
package ui.holder2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingBinding

class BindingViewHolder(val binding: ImageLoadingBinding)
    : RecyclerView.ViewHolder(binding.rootView) {

    companion object
}
