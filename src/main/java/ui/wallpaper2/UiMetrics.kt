package ui.wallpaper2

import android.content.res.Resources

/** The keyboard preview sizes its wide keys as fractions of this: the screen width in pixels. */
object UiMetrics {
    val density: Int get() = Resources.getSystem().displayMetrics.widthPixels
}
