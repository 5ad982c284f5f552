/*
 * Reports a page view on each tab selection, deferring the call with post so trackPageView runs
 * after the selection has been applied.
 */
package app.tabs

import app.binding.TabPagerBinding2
import com.google.android.material.tabs.TabLayout

class MineTabSelectedListener(private val fragment: MinePageFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (fragment.binding as TabPagerBinding2).tabLayout.post {
            fragment.trackPageView()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // No action needed
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // No action needed
    }
}
