package sticker.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The Customize+ pages: the same pre-built fragments, in tab order. */
class StickerPagerAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
