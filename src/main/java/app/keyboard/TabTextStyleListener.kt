/*
 * Restyles a TabLayout's custom tab views: the selected tab gets the first size and color, and the
 * unselected pass resets every tab to the second, all bold. Because that pass also restyles the
 * newly selected tab, the selected styling survives only if onTabSelected runs after it.
 */
package app.keyboard

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ikeyboard.theme.cool.dark.girl.R

class TabTextStyleListener(private val tabLayout: TabLayout, private val textColorPair: Pair<Int, Int>) :
    TabLayout.OnTabSelectedListener {

    /**
     * Both sizes are 14f, so selection changes only the color.
     */
    private val textSizePair = TabUtils.tabTextSizePair

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs without a custom view are skipped; a custom view without tv_tab_content makes !!
        // throw.
        val tabView = tab.customView ?: return
        val tabTextView = tabView.findViewById<TextView>(R.id.tv_tab_content)!!
        tabTextView.setTextSize(textSizePair.first)
        tabTextView.setTextColor(textColorPair.first)
        tabTextView.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Resets all tabs instead of only the argument, so the tab passed in may be null.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabView = tab.customView ?: continue
            val tabTextView = tabView.findViewById<TextView>(R.id.tv_tab_content)!!
            tabTextView.setTextSize(textSizePair.second)
            tabTextView.setTextColor(textColorPair.second)
            tabTextView.setTypeface(null, Typeface.BOLD)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

}
