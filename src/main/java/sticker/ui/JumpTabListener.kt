/*
 * Listens for tab selection on the sticker store and queues a page-view report, unless the
 * fragment arguments mark a tag or mine jump entry.
 */
package sticker.ui

import com.google.android.material.tabs.TabLayout

import app.binding.StickerStoreBinding
import fj.HomeListEntryType

class JumpTabListener(private val fragment: StickerStoreFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A missing or differently typed argument casts to null, which passes the check below, so
        // the page is reported.
        val entryType = fragment.arguments?.getSerializable("extra_home_list_entry_type") as? HomeListEntryType
        // Report the page unless it was opened through a tag or mine jump
        if (entryType != HomeListEntryType.JUMP_TAG && entryType != HomeListEntryType.JUMP_MINE) {
            val binding = fragment.binding as StickerStoreBinding
            binding.tabLayout.post(Runnable { fragment.reportPageView() })
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
