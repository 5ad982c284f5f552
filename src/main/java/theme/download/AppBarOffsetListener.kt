package theme.download

import android.graphics.Color
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows the download page's app bar: records how far it is collapsed, fades the toolbar into
 * the top colour (red, green, blue) and switches the tab container's background once collapsed.
 */
class AppBarOffsetListener(
    private val activity: ThemeDownloadActivity,
    private val red: Int,
    private val green: Int,
    private val blue: Int,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        activity.appBarScrollRange = abs(verticalOffset)
        val fraction = if (range == 0) 0f else abs(verticalOffset) / range.toFloat()
        activity.binding.toolBar.setBackgroundColor(Color.argb((fraction * 255).toInt(), red, green, blue))
        activity.binding.tabContainer.background =
            if (fraction >= 1f) activity.collapsedBackground else activity.expandedBackground
    }
}
