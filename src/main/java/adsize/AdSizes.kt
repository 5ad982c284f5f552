package adsize

import android.content.res.Resources

/** The width an adaptive banner is sized to: the screen's. */
object AdSizes {
    val resources: Resources get() = Resources.getSystem()

    val adWidthPixels: Int get() = resources.displayMetrics.widthPixels
}
