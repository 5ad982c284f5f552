/*
 * Sets a bitmap as the device wallpaper, targeting the lock or home screen when the platform
 * allows it, and reports success as a boolean.
 */
package app.cache

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.WorkerThread

object WallpaperSetter {

    @JvmStatic
    @WorkerThread
    fun setWallpaper(context: Context, bitmap: Bitmap?, which: Int?): Boolean {
        return try {
            val manager = WallpaperManager.getInstance(context.applicationContext)
            // Targeted setting needs API 24; on older devices, or with a null or unrecognised
            // flag, the bitmap goes through the untargeted call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && which != null) {
                when (which) {
                    WallpaperManager.FLAG_LOCK -> manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    WallpaperManager.FLAG_SYSTEM -> manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    else -> manager.setBitmap(bitmap)
                }
            } else {
                manager.setBitmap(bitmap)
            }
            true
        } catch (e: Exception) {
            // Every exception becomes false, so callers cannot tell one failure cause from
            // another.
            false
        }
    }
}
