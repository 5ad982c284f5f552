package savetask

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.diy.background.downloadCoroutine
import app.diy.background.saveThemeUriCoroutine
import appcontext.AppContextHolder
import java.io.File

/**
 * Gets DIY background images into the app's files: a server background is downloaded to
 * theme_creator_bg/temp_bg_preview.jpg, the current keyboard theme's background is saved to
 * theme_current_creator_bg/NAME.jpg.
 */
class DiySaveBackgroundTask {

    suspend fun downloadBackground(context: Context, url: String): Uri? = downloadCoroutine(this, context, url)

    suspend fun saveThemeBackground(themeName: String, drawable: Drawable): Uri? =
        saveThemeUriCoroutine(this, themeName, drawable)

    /** The path (relative to the app's files) unchanged, once its folder is made. */
    fun buildPath(path: String): String {
        File(AppContextHolder.getInstance().context.filesDir, path).parentFile?.mkdirs()
        return path
    }
}
