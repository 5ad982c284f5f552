/*
 * Keeps a DiyTitleViewHolderBinding, whose root serves as the item view.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.DiyTitleViewHolderBinding

class ThemeItemHolder(val binding: DiyTitleViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
