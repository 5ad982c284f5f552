package app.ui.clicks

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

/** Screen sizes for cropping a wallpaper; screenAspect (width / height) is worked out once. */
object ScreenMetrics {
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    var screenAspect = 0f

    /** The full height of the screen, system bars included. */
    fun computeAspect(context: Context): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }
}
