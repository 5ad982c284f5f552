/*
 * Function object that passes a clicked wallpaper to its adapter's onDeleteWallpaper.
 */
package ui.wallpaper

import com.bralerix.data.model.wallpaper.Wallpaper

class RemoveWallpaperFunction(val owner: WallpaperAdapter) : (Wallpaper) -> Unit {
    override fun invoke(wallpaper: Wallpaper) {
        owner.onDeleteWallpaper(wallpaper)
    }
}
