/*
 * Hosts two pages in a ViewPager2 under a tab strip: position 0 is the popular list fragment and
 * position 1 the trending one. The adapter builds the fragments on demand. The tab mediator labels
 * each tab with the same position test, so both checks must be changed together if a page is added
 * or reordered.
 */
package com.bralerix.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import sticker.ui.StickerPopularFragment
import sticker.ui.StickerTrendingFragment

/**
 * The older sticker store: the popular sticker groups (with the create button) and the trending
 * ones. A group opens its content screen; added groups go to My downloads → Sticker.
 */
class Sticker2StoreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker2_store)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val pager = findViewById<ViewPager2>(R.id.viewPager2)!!
        // The adapter ties the fragments to this activity and may recreate them later. That is why
        // the page name goes into the fragment's arguments, which survive recreation.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = if (position == 0) {
                StickerPopularFragment().apply { arguments = bundleOf("page_name" to "sticker2_store_popular") }
            } else {
                StickerTrendingFragment()
            }

            // This count must match the positions that `createFragment` and the tab labels handle.
            // Any position other than 0 becomes the trending page.
            override fun getItemCount() = 2
        }
        // Without `attach()` no tabs are created, and the tab strip would not follow page swipes.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout)!!, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.sticker2_popular else R.string.sticker2_trending)
        }.attach()
    }
}
