package display

import android.content.Context

object DisplayUtils {
    /** The screen's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
