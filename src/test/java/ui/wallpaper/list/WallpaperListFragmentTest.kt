/*
 * Drives one category grid, wp_hot at tab position 0, inside a bare activity. The first load must
 * list the built-in wallpaper first, then 20 served ones, with a native ad row at index 3 and a
 * loading row last. Scrolling to the end must load the 5 remaining wallpapers, and a tap must open
 * the detail activity. A second test reloads the first page through the view model and expects the
 * same three ad rows, neither doubled nor dropped.
 */
package ui.wallpaper.list

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A category grid: the built-in wallpaper first on tab 0, pages of 20 with feed-ad and loading rows, a tap opens the preview. */
@RunWith(RobolectricTestRunner::class)
class WallpaperListFragmentTest {
    /**
     * Polls up to 200 rounds, draining the main looper and sleeping 20 ms each time, then fails
     * with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Adds the first tab's grid (wp_hot) to a plain activity. */
    private fun openHotTab(): Pair<AppCompatActivity, WallpaperListFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val grid = WallpaperListFragment().apply {
            arguments = Bundle().apply {
                putString(WallpaperListFragment.KEY_REQUEST_API_KEY, "wp_hot")
                putString(WallpaperListFragment.KEY_TAB_NAME, "Hot")
                putInt(WallpaperListFragment.KEY_TAB_POSITION, 0)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        return activity to grid
    }

    @Test
    fun firstTabLoadsPagesOfTwentyAfterTheBuiltInWallpaperAndOpensThePreview() {
        val (activity, grid) = openHotTab()
        val wallpapers = { grid.adapter.items.filterIsInstance<WallpaperItem>() }
        waitUntil { wallpapers().isNotEmpty() }
        assertEquals(Wallpaper.internalWallpaper().key, wallpapers()[0].wallpaper.key)
        // 21 is the built-in wallpaper plus one page of 20.
        assertEquals(21, wallpapers().size)
        assertTrue(grid.adapter.items[3] is NativeAdItem)
        assertTrue(grid.adapter.items.last() is LoadingViewItem)

        // Scrolling to the last row, the loading item, must fetch the next page: 21 + 5 = 26
        // wallpapers.
        grid.binding.moreRV.scrollToPosition(grid.adapter.itemCount - 1)
        waitUntil { wallpapers().size == 26 }

        grid.binding.moreRV.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // After scrolling back and draining the looper, the row at position 1 is bound, and its
        // click must start WallpaperDetailNewActivity.
        grid.binding.moreRV.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(WallpaperDetailNewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReloadedFirstPageGetsItsFeedAdsAgain() {
        val (_, grid) = openHotTab()
        val ads = { grid.adapter.items.count { it is NativeAdItem } }
        // loadingState turning false marks the first page as done; that page must carry three ad
        // rows.
        waitUntil { grid.viewModel.loadingState.value == false }
        assertEquals(3, ads())

        // loadInitial reloads page one. The ad count must still be 3, so the earlier ad rows are
        // not kept alongside the new ones.
        grid.viewModel.loadInitial()
        waitUntil { grid.viewModel.loadingState.value == false }
        assertEquals(3, ads())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
