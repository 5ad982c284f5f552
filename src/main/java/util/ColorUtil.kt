package util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/** Colour chores of the theme previews. */
object ColorUtil {
    /** The colour with its alpha replaced (0-255). */
    @JvmStatic
    fun withAlpha(alpha: Int, color: Int): Int = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

    @JvmStatic
    fun setAlpha(alpha: Int, color: Int): Int = withAlpha(alpha, color)

    @JvmStatic
    fun applyOpacity(opacity: Int, color: Int): Int = withAlpha(opacity, color)

    /** The drawable resource drawn in one colour (an icon tinted to the theme's text colour). */
    @JvmStatic
    fun tintBitmap(resources: Resources, resId: Int, color: Int): Bitmap? {
        val source = BitmapFactory.decodeResource(resources, resId)
            ?: ResourcesCompat.getDrawable(resources, resId, null)?.toBitmap()
            ?: return null
        val out = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(out).drawBitmap(source, 0f, 0f, paint)
        return out
    }
}
