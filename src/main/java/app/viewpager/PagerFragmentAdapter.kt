/*
 * Feeds a ViewPager2 from a list of (tag, page_name) pairs. Each page's fragment comes from
 * pageFactory, called with both values, and its title is the page_name. Positions outside the list
 * give an empty title.
 */
package app.viewpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerFragmentAdapter(
    fragment: Fragment,
    private val pageFactory: (String, String) -> Fragment
) : FragmentStateAdapter(fragment) {
    val items = arrayListOf<Pair<String, String>>();
    override fun getItemCount(): Int {
        return items.size;
    }

    /**
     * Throws for a position outside items, unlike getPageTitle.
     */
    override fun createFragment(position: Int): Fragment {
        val (tag, page_name) = items[position]
        return pageFactory(tag, page_name);
    }

    fun getPageTitle(position: Int): CharSequence {
        return items.getOrNull(position)?.second ?: "";
    }

}
