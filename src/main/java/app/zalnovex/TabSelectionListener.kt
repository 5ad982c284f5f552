/*
 * On tab selection, posts host.updateTabViews() to the tab layout, so it runs later on the main
 * thread rather than inside the callback.
 */
package app.zalnovex

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val host: HomeKeyboardFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        val binding = host.binding

        binding.tabLayout.post {
            host.updateTabViews()
        }
    }
}
