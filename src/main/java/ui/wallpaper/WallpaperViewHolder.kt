/*
 * Holds one wallpaper card binding and the callback that WallpaperAdapter attaches to the card's
 * delete icon.
 */
package ui.wallpaper

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioImageCardBinding2
import com.bralerix.data.model.wallpaper.Wallpaper

class WallpaperViewHolder(
    val binding: RatioImageCardBinding2,  // 不能为private
    val clickListener: (Wallpaper) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
