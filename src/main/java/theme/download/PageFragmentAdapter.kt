/*
 * Supplies a ViewPager2 with its single page: a new DownloadRecommendFragment that receives the
 * page name under "key_page_name" in its arguments.
 */
package theme.download

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.loading.DownloadRecommendFragment

internal class PageFragmentAdapter(fragmentActivity: FragmentActivity, private val pageName: String) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        // With one page, createFragment is only asked for position 0, and it ignores the position.
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("key_page_name", pageName)
        val fragment = DownloadRecommendFragment()
        fragment.arguments = bundle
        return fragment
    }
}
