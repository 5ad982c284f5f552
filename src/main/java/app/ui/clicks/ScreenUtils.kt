package app.ui.clicks

import android.content.Context

/** Screen sizes in pixels. */
object ScreenUtils {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
