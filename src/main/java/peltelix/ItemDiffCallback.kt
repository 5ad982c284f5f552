/*
 * Uses equality for both identity and contents, so an edited item shows as removed and inserted
 * rather than changed.
 */
package peltelix

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback : DiffUtil.ItemCallback<BritenixContentItem>() {

    override fun areItemsTheSame(oldItem: BritenixContentItem, newItem: BritenixContentItem) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: BritenixContentItem, newItem: BritenixContentItem) =
        oldItem == newItem
}
