/*
 * Bundles the callbacks for a parallax image load: the loaded image, each page bitmap by index,
 * each recycled page bitmap, and completion.
 */
package app.parallax.listener

import android.graphics.Bitmap
import com.kika.parallax.image.feature.parallax.model.ParallaxImage

class ParallaxListeners(
    val onImageLoaded: (ParallaxImage) -> Unit,
    val onPageBitmap: (index: Int, bitmap: Bitmap) -> Unit,
    val onPageBitmapRecycled: (index: Int, bitmap: Bitmap) -> Unit,
    val onFinished: () -> Unit
)
