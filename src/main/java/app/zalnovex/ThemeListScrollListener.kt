/*
 * Handles scrolling for the theme list fragment. When scrolling stops on a grid, each fully
 * visible ad placeholder in the view model's list is replaced by a native ad from KbFeedNaEvent.
 * The scan halts at the first placeholder with no loaded ad, and a new ad load is then requested.
 * During scrolling, nearing the end of the list posts a d_2 task to the RecyclerView.
 */
package app.zalnovex

import androidx.browser.trusted.d_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.KbFeedNaEvent
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.NativeAdItem

/** Fills visible ad placeholders when scrolling stops and posts a task once the end of the list is reached. */
internal class ThemeListScrollListener(
    private val fragment: ThemeListFragment,
    private val activity: FragmentActivity?,
) : RecyclerView.OnScrollListener() {

    /**
     * Does nothing unless the fragment is attached and the list has come to rest; past that point
     * the !! throws if binding is null.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!fragment.isAdded) return
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        val binding = fragment.binding!!
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            // Either bound can be -1 when no item is fully visible, so each index is checked
            // against the adapter's count before it is read.
            for (i in firstVisible..lastVisible) {
                if (i >= 0 && i < fragment.adapter.itemCount) {
                    val item = fragment.adapter.items[i]
                    if (item is AdPlaceholderItem) {
                        // The break stops the whole scan at the first placeholder with no ready
                        // ad, leaving later placeholders unfilled.
                        val ad = KbFeedNaEvent.instance.getLoadedAd() ?: break
                        fragment.viewModel.itemsLiveData.value?.let { list ->
                            if (i < list.size && i >= 0) {
                                // Each filled placeholder copies the current list and posts it, so
                                // observers get one update per ad placed.
                                val updatedList = list.toMutableList()
                                updatedList[i] = NativeAdItem(ad)
                                fragment.viewModel.itemsLiveData.value = updatedList
                            }
                        }
                    }
                }
            }
        }

        // An ad load is requested on every idle event, grid or not, and whether or not a
        // placeholder was filled.
        if (activity != null) {
            KbFeedNaEvent.instance.loadAd(activity, null)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        val lastVisiblePosition = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> return
        }
        // Example: last visible 15, 6 children, 20 items gives 21 >= 20, so the end counts as
        // reached; every scroll callback that meets this posts again.
        if (lastVisiblePosition + layoutManager.childCount >= layoutManager.itemCount) {
            val b = fragment.binding!!
            b.recyclerView.post(d_2(fragment, activity, 19))
        }
    }
}
