package app.diy.effect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.WallpaperItem
import ui.wallpaper.list.WallpaperListAdapter

/**
 * Click on a cell of the wallpaper grid (kind 3, the only one used): hands the grid's wallpapers
 * and the tapped one to the adapter's wallpaperSelectListener. A cell being removed or laid out
 * (no position) ignores the click.
 */
class WallpaperItemClickListener(
    private val adapter: WallpaperListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.items.getOrNull(holder.bindingAdapterPosition) as? WallpaperItem ?: return
        val wallpapers = adapter.items.filterIsInstance<WallpaperItem>().map { it.wallpaper }
        adapter.wallpaperSelectListener?.invoke(wallpapers, item.wallpaper)
    }
}
