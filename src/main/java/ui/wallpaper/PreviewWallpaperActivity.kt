package ui.wallpaper

import android.content.Context
import android.content.Intent
import com.bralerix.data.model.wallpaper.Wallpaper

/** Re-opens a wallpaper of My wallpapers in the wallpaper preview screen. */
object PreviewWallpaperActivity {
    /**
     * The preview screen (com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity) with this one
     * wallpaper; named by class name, the extras being the ones that screen reads.
     */
    fun startFromMine(context: Context, wallpaper: Wallpaper) {
        val intent = Intent().setClassName(context, "com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity")
            .putParcelableArrayListExtra("extra_wallpaper_list", arrayListOf(wallpaper))
            .putExtra("extra_preview_wallpaper", wallpaper)
            .putExtra("page_name", "mine_page_wallpaper")
            .putExtra("extra_entry_from", 3)
        context.startActivity(intent)
    }
}
