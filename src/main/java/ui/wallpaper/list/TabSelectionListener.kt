/*
 * Posts a LoadInfoStore task for the home fragment after each tab selection, except when the
 * fragment's arguments carry a JUMP_TAG or JUMP_MINE entry type; unselect and reselect do nothing.
 */
package ui.wallpaper.list

import com.google.android.material.tabs.TabLayout
import fj.HomeListEntryType

class TabSelectionListener(
    private val fragment: WallpaperHomeFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val fragmentType: HomeListEntryType? =
            fragment.arguments?.run { getSerializable("extra_home_list_entry_type") as? HomeListEntryType }
        // WallpaperHomeFragment sets JUMP_TAG while it moves the pager itself, so that tab change
        // posts no task.
        if (fragmentType == HomeListEntryType.JUMP_TAG ||
            fragmentType == HomeListEntryType.JUMP_MINE
        ) {
            return
        }
        fragment.binding.tabLayout.post(LoadInfoStore(fragment, 0))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
