/*
 * Lets DiffUtil compare content items by plain equality alone, so an item that changed at all is
 * treated as a different item rather than updated.
 */
package app.britenix

import androidx.recyclerview.widget.DiffUtil
import peltelix.BritenixContentItem

class PreviewItemDiffCallback : DiffUtil.ItemCallback<BritenixContentItem>() {
    override fun areItemsTheSame(oldItem: BritenixContentItem, newItem: BritenixContentItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BritenixContentItem, newItem: BritenixContentItem): Boolean {
        return oldItem == newItem
    }
}
