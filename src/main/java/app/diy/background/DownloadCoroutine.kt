/*
 * Downloads url through Glide's download-only request, bypassing the memory cache. It then copies
 * the cached file over a fixed preview file in filesDir and returns that file's Uri. A failed
 * download or copy returns null.
 */
package app.diy.background

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import util.FileUtils
import java.io.File
import savetask.DiySaveBackgroundTask

suspend fun downloadCoroutine(task: DiySaveBackgroundTask, context: Context, url: String): Uri? {
    var resourceFile: File? = null
    var uri: Uri? = null
    try {
        // get() blocks the calling thread until the download completes or fails.
        resourceFile = Glide.with(context)
            .downloadOnly()
            .skipMemoryCache(true)
            .load(url).submit()
            .get()
    } catch (thr: Throwable) {
        thr.printStackTrace()
    }
    if (resourceFile == null) {
        return null
    }
    try {
        val file = File(context.filesDir, "/theme_creator_bg/temp_bg_preview.jpg")
        // Kotlin's copyTo refuses to overwrite an existing target by default, so the previous
        // preview is removed first.
        FileUtils.delete(file)
        resourceFile.copyTo(file)
        uri = Uri.fromFile(file)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return uri
}
