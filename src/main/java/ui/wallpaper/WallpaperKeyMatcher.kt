/*
 * Predicate that is true for any manager item whose wallpaper key equals the captured wallpaper's
 * key.
 */
package ui.wallpaper

import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperManagerItem

class WallpaperKeyMatcher(private val wallpaper: Wallpaper) : (WallpaperManagerItem) -> Boolean {
    override fun invoke(item: WallpaperManagerItem) = item.wallpaper.key == wallpaper.key
}
