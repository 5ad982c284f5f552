package po

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.bumptech.glide.Glide
import com.tallatro.jbox2d.Element
import com.tallatro.jbox2d.model.BitmapElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Loads a gravity wallpaper's bitmaps (local files or URLs) off the main thread and hands them to
 * listener: the background (a transparent pixel when it has none) and one BitmapElement per
 * element that loaded, sized by its density times the given density.
 */
class LoadInfoStore(
    private val context: Context,
    private val listener: (Bitmap, List<BitmapElement>) -> Unit,
) {
    val job = SupervisorJob()
    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("LoadInfoStore", "load failed", e) }

    suspend fun loadElements(bgUrl: String, elements: List<Element>, density: Float) {
        val (background, loaded) = withContext(Dispatchers.IO) {
            val bg = load(bgUrl) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.TRANSPARENT) }
            bg to elements.mapNotNull { element ->
                load(element.url)?.let { BitmapElement(it, element.density * density, element.shape == Element.SHAPE_CIRCLE) }
            }
        }
        listener(background, loaded)
    }

    private fun load(url: String): Bitmap? {
        if (url.isEmpty()) return null
        return try {
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}
