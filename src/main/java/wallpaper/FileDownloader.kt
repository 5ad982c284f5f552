/*
 * Fetches a URL to a local file through Glide, skipping the memory cache and blocking on IO
 * threads; any Throwable is printed and turned into null.
 */
package wallpaper

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object FileDownloader {
  /**
   * 通过 Glide 下载文件，失败时返回 null
   */
  suspend fun downloadFile(url: String, context: Context): File? {
    return withContext(Dispatchers.IO) {
      try {
        Glide.with(context)
          .asFile()
          .skipMemoryCache(true)
          .load(url)
          .submit()
          .get()
      } catch (e: Throwable) {
        e.printStackTrace()
        null
      }
    }
  }
}
