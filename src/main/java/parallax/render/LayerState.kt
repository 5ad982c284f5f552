package parallax.render

import android.graphics.Bitmap
import android.graphics.PointF
import com.kika.parallax.image.feature.parallax.model.Layer
import com.kika.parallax.image.feature.parallax.model.Resolution

/**
 * Shared state for layer-related parallax effects.
 */
abstract class LayerState {
    init {
        // A resolution is created here but not kept.
        Resolution(0, 0)
    }

    // Layer data
    var layers: List<Layer> = ArrayList()
    val bitmapCache: HashMap<Int, Bitmap> = HashMap()

    // Physics state
    var translation: FloatArray = floatArrayOf(0f, 0f)
    var position: PointF = PointF(0f, 0f)
    /**
     * Position and velocity start at the origin and at rest; PointF is mutable, so callers can
     * update them in place.
     */
    var velocity: PointF = PointF(0f, 0f)

}
