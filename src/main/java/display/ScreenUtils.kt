/*
 * Reads the orientation and the width from the context's current resources on each call, with
 * nothing cached.
 */
package display

import android.content.Context
import android.content.res.Configuration

object ScreenUtils {
    /**
     * Anything that is not landscape, including an undefined orientation, counts as portrait.
     */
    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
