/*
 * RecyclerView holder whose item view is the root of the ProgressOverlayBinding it keeps.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressOverlayBinding

class ItemViewHolder(val binding: ProgressOverlayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
    }
}
