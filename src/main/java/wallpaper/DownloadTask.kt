/*
 * Copies a set of box elements with their images fetched locally. The background and every element
 * download concurrently, and failed element downloads are dropped. Each kept element takes the
 * local file's URI and keeps its density and shape.
 */
package wallpaper

import android.content.Context
import androidx.core.net.toUri
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.Element
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DownloadTask(private val elements: BoxElements, private val context: Context) {
  suspend fun download(): BoxElements = coroutineScope {
    val downloadedBgDeferred = async { FileDownloader.downloadFile(elements.bgUrl, context) }
    val downloadedElements = mutableListOf<Element>()

    val deferredElements = elements.elements.map { element ->
      async { FileDownloader.downloadFile(element.url, context) }
    }
    // A failed background download gives an empty path rather than the remote URL.
    val bgPath = downloadedBgDeferred.await()?.toString().orEmpty()
    deferredElements.forEachIndexed { index, deferred ->
      val file = deferred.await()
      if (file != null) {
        val original = elements.elements[index]
        downloadedElements.add(
          Element(
            file.toUri().toString(),
            original.density,
            original.shape
          )
        )
      }
    }

    BoxElements(elements.bgColor, bgPath, downloadedElements)
  }
}
