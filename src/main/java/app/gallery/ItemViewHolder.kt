/*
 * RecyclerView view holder over a PreviewImageBinding's root that also carries an item click
 * listener.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewImageBinding
import diy.unlock.OnItemClickListener

class ItemViewHolder(
    val binding: PreviewImageBinding,
    val item: OnItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
    }
}
