package input

import android.app.Activity

/** Sizes the tryout screen uses to tell the keyboard is up. */
object LoadInfoStore {
    /** The layout must shrink by more than a quarter of the screen's height for the keyboard to count as shown. */
    fun getHeightThreshold(activity: Activity): Int = activity.resources.displayMetrics.heightPixels / 4
}
