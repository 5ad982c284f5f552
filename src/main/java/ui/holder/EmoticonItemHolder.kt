/*
 * Keeps a DiyImageViewHolderBinding, whose root serves as the item view.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.DiyImageViewHolderBinding

class EmoticonItemHolder(val binding: DiyImageViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
