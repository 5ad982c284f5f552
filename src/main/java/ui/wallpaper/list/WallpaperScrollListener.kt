/*
 * Watches the wallpaper grid's scrolling for its owning fragment, triggering the next page load
 * near the end of the list and a feed load once scrolling stops. Both paths go through the
 * fragment's viewModel and activity.
 */
package ui.wallpaper.list

import ui.wallpaper2.WpFeedNa
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.IdleActionHandler

class WallpaperScrollListener(private val owner: WallpaperListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!owner.isAdded) {
            return
        }
        when (newState) {
            // Registered as an idle handler on this thread's queue, so the feed load waits until
            // that queue has no pending messages.
            RecyclerView.SCROLL_STATE_IDLE -> Looper.myQueue().addIdleHandler(IdleActionHandler {
                owner.activity?.let { WpFeedNa.load(it) }
            })
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // With 30 items, 12 attached children and last visible position 18, 12 + 18 = 30
            // reaches 30 and requests a page; each scroll event passing the test posts another
            // request.
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // Close to the end of the list: request the next page.
            if (visibleItemCount + lastVisibleItem >= totalItemCount) {
                // A null binding after the view is gone skips the call; posting moves loadMore out
                // of the scroll callback.
                owner.viewBinding?.moreRV?.post { owner.viewModel.loadMore() }
            }
        }
    }
}
