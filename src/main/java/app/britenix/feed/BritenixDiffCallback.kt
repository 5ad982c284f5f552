/*
 * Tells DiffUtil which entries are the same item and whether their content has changed.
 */
package app.britenix.feed

import androidx.recyclerview.widget.DiffUtil
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem

class BritenixDiffCallback : DiffUtil.ItemCallback<BritenixListItem>() {

    override fun areContentsTheSame(
        oldItem: BritenixListItem,
        newItem: BritenixListItem
    ): Boolean {
        // Defers to each item's equals, which for ad items compares only the ad.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: BritenixListItem,
        newItem: BritenixListItem
    ): Boolean {
        // All separators match one another, view rows match by key, and any other item must be
        // equal to count as the same.
        return when (oldItem) {
            is BritenixSeparatorItem -> newItem is BritenixSeparatorItem
            is BritenixViewItem -> newItem is BritenixViewItem && newItem.key == oldItem.key
            else -> oldItem == newItem
        }
    }
}
