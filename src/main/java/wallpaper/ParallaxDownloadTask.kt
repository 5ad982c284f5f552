/*
 * Downloads each parallax element's image concurrently and rebuilds the Parallax with local file
 * paths, keeping offsets and background colour.
 */
package wallpaper

import android.content.Context
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ParallaxDownloadTask(private val parallax: Parallax, private val context: Context) {

  suspend fun download(): Parallax = coroutineScope {
    val original = parallax.elements
    val downloaded = original.map { element ->
      async { FileDownloader.downloadFile(element.url, context) }
    }

    // Failed downloads are dropped, so the result can be shorter and its indices no longer match
    // the original list.
    val updatedElements = downloaded.mapIndexedNotNull { index, deferred ->
      val file = deferred.await() ?: return@mapIndexedNotNull null
      val origin = original[index]
      Element(file.toString(), origin.tx, origin.ty)
    }

    Parallax(parallax.bgColor, updatedElements)
  }
}
