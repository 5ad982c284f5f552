package app.viewpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Each entry is a (tag, page name) pair, and its index is the pager position.
 */
class PagerFragmentAdapter(
    fragment: Fragment,
    private val pageFactory: (String, String) -> Fragment
) : FragmentStateAdapter(fragment) {
    private val pageEntries = arrayListOf<Pair<String, String>>();
    override fun getItemCount(): Int {
        return pageEntries.size;
    }

    /**
     * Throws for a position outside pageEntries, unlike getPageTitle.
     */
    override fun createFragment(position: Int): Fragment {
        val (tag, page_name) = pageEntries[position]
        return pageFactory(tag, page_name);
    }

    /**
     * Returns an empty title rather than throwing for an unknown position.
     */
    fun getPageTitle(position: Int): CharSequence {
        return pageEntries.getOrNull(position)?.second ?: "";
    }

}
