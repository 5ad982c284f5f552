/*
 * Reports whether a list item is a loading placeholder row.
 */
package ui.wallpaper.list

import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem

object LoadingItemPredicate : (Item) -> Boolean {
    override fun invoke(p1: Item): Boolean {
        return p1 is LoadingViewItem
    }
}
