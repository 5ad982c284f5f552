/*
 * Turns the list of (request api key, tab name) pairs into one WallpaperListFragment per page,
 * giving each its pair and its position as arguments.
 */
package ui.wallpaper.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Filled and refreshed by WallpaperHomeFragment.
     */
    val items = ArrayList<Pair<String, String>>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // position must be a valid index in items.
        val item = items[position]
        val apiKey = item.first
        val tabName = item.second
        val bundle = Bundle()
        bundle.putString("request_api_key", apiKey)
        bundle.putString("tab_name", tabName)
        bundle.putInt("extra_tab_position", position)
        val fragment = WallpaperListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
