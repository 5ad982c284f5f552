package ui.wallpaper.list

import androidx.recyclerview.widget.GridLayoutManager
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * The full-width span of 3 must match the column count of the grid built in setupRecyclerView.
 */
class WallpaperSpanSizeLookup(private val owner: WallpaperListFragment) : GridLayoutManager.SpanSizeLookup() {
    // Wallpaper cells take one column; every other row spans the full width.
    override fun getSpanSize(position: Int): Int {
        return if (owner.adapter.getItemViewType(position) == R.layout.more_wallpaper_item) {
            1
        } else {
            3
        }
    }
}
