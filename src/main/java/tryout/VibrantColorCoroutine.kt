/*
 * Derives a theme text color from a drawable's palette on Dispatchers.Default, falling back to a
 * color resource.
 */
package tryout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.parseVibrantColorForTheme(colorRes: Int, drawable: Drawable?): Int = withContext(Dispatchers.Default) {
    var color = ContextCompat.getColor(this@parseVibrantColorForTheme, colorRes)
    try {
        val bitmap = drawable?.toBitmap() ?: return@withContext color
        val swatch = try {
            val palette = Palette.from(bitmap).generate()
            // Swatches are preferred in this order: vibrant, light muted, muted, light vibrant. A
            // null drawable, a failed conversion or Palette failure, or no swatch at all returns
            // the colorRes color.
            palette.vibrantSwatch ?: palette.lightMutedSwatch ?: (palette.mutedSwatch ?: palette.lightVibrantSwatch)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (swatch == null) {
            return@withContext color
        }
        color = swatch.rgb
    } catch (e: Throwable) {
        e.printStackTrace()
        return@withContext color
    }
    color
}
