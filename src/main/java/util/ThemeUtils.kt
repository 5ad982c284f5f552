package util

import android.content.Context

/** Small helpers that screens across the app share. */
object ThemeUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
