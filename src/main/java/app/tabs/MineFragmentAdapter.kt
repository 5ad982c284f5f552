package app.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MineFragmentAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    /**
     * Returns the same pre-built instance every time. Positions run from 0 to getItemCount minus
     * 1.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size
}
