package ui.wallpaper2

import app.ui.clicks.ScreenMetrics

/** The keyboard preview sizes its wide keys as fractions of this: the screen width in pixels. */
object UiMetrics {
    val density: Int get() = ScreenMetrics.screenWidth
}
