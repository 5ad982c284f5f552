package screen

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenSize {
    val width: Int
        get() = Resources.getSystem().displayMetrics.widthPixels
}
