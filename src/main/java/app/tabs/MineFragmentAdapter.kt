package app.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MineFragmentAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    /**
     * Returns the pre-built instance while it is not added, otherwise a new instance of the same
     * class with a copy of its arguments. Positions run from 0 to getItemCount minus
     * 1.
     */
    override fun createFragment(position: Int): Fragment {
        val template = fragments[position]
        if (!template.isAdded) return template
        return template.javaClass.getDeclaredConstructor().newInstance().also { created ->
            created.arguments = template.arguments?.let { Bundle(it) }
        }
    }

    override fun getItemCount(): Int = fragments.size
}
