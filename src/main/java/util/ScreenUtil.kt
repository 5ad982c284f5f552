package util

import android.content.Context

object ScreenUtil {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
