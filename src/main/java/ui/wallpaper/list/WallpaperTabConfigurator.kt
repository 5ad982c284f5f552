package ui.wallpaper.list

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each tab after its category (the pager adapter's items: request key, tab name). */
class WallpaperTabConfigurator(private val fragment: WallpaperHomeFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.pagerAdapter?.items?.getOrNull(position)?.second
    }
}
