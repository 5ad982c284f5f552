/*
 * Wraps a pack content entry as a list item whose equality and hash come only from that content,
 * so two wrappers of equal content count as the same item when diffed.
 */
package peltelix

import com.bralerix.data.model.Item
import com.bralerix.ui.britenix.data.BritenixContent

class BritenixContentItem(
    val content: BritenixContent,
) : Item {
    override fun toString(): String {
        return "BritenixContentViewItem(item=${content})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BritenixContentItem) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
