/*
 * Gives each ThemePageItem one of the two grid columns and any other entry the full row. It reads
 * the fragment adapter's list by position.
 */
package app.zalnovex

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.ThemePageItem

class ThemeSpanSizeLookup(val fragment: ThemeListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.adapter.items[position] is ThemePageItem) 1 else 2
    }
}
