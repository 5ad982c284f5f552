package app.zalnovex

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each tab of the keyboard home after its category's title. */
class TabConfigurator(private val host: HomeKeyboardFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = host.homePagerAdapter.getPageTitle(position)
    }
}

/**
 * While the app bar is expanded the tab strip has its rounded background; once it is collapsed the
 * strip and the toolbar take the plain neon colour.
 */
class AppBarOffsetListener(private val host: HomeKeyboardFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (host.view == null) return
        val collapsed = -verticalOffset >= appBarLayout.totalScrollRange
        if (collapsed) {
            host.binding.tabLayout.setBackgroundColor(host.neonBgColor)
            host.binding.toolBar.setBackgroundColor(host.neonBgColor)
        } else {
            host.binding.tabLayout.background = host.expandedTabDrawable
            host.binding.toolBar.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}

/** Remembers the selected tab and reports the page now shown. */
fun HomeKeyboardFragment.updateTabViews() {
    if (view == null) return
    selectedTab = binding.tabLayout.selectedTabPosition
    trackCurrentPage()
}
