package app.diy.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * The darkening step of the DIY background: a black layer of the given alpha (0-255) over a copy
 * of the bitmap, so that the keys' text stays readable on a bright picture.
 */
class BlurProcessor {
    fun blur(bitmap: Bitmap, alpha: Float): Bitmap {
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawColor(Color.argb(alpha.toInt().coerceIn(0, 255), 0, 0, 0))
        return out
    }
}
