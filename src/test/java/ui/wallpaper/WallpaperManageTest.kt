/*
 * Covers the saved-wallpaper manager. Wallpapers saved through WallpaperRepository fill the
 * fragment's grid. Edit mode makes each cell's imageA delete icon visible, each click removes one
 * wallpaper, and leftPanel goes from gone to visible when the grid empties. The second test
 * reaches the same fragment inside MainActivity's mine page, deletes through the page's edit
 * button, then clicks rightPanel. The started intent is fed back to the activity until the
 * wallpaper tab is visible.
 */
package ui.wallpaper

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.tabs.MinePageFragment
import com.bralerix.ui.main.MainActivity
import com.bralerix.utils.IntentPack
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.ClassRule
import org.robolectric.RuntimeEnvironment
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.WallpaperRepository

/** My wallpapers: the wallpapers set, edit mode with delete icons, deleting down to the empty view. */
@RunWith(RobolectricTestRunner::class)
class WallpaperManageTest {

    /**
     * Polls up to 200 rounds, draining the main looper and sleeping 10 ms each time, then fails
     * with "timed out".
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun deletedWallpapersLeaveTheGridUntilTheEmptyViewShows() {
        runBlocking {
            // Two saved wallpapers, the second with type 1, so the grid must start with two cells.
            WallpaperRepository.saveWallpaper(Wallpaper("wp_blue", thumbUrl = "file:///none.png"))
            WallpaperRepository.saveWallpaper(Wallpaper("wp_pink", type = 1, thumbUrl = "file:///none.png"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WallpaperManageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.binding.list
        idleUntil { grid.adapter?.itemCount == 2 }
        // Measures and lays out the grid at 1080×1920 before every lookup. Deletions rebind cells,
        // and findViewHolderForAdapterPosition only finds holders that are laid out.
        fun holder(position: Int): WallpaperViewHolder {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            return grid.findViewHolderForAdapterPosition(position) as WallpaperViewHolder
        }
        // Outside edit mode the delete icon must be gone.
        assertEquals(View.GONE, holder(0).binding.imageA.visibility)

        fragment.setEditMode(true)
        idleUntil { holder(0).binding.imageA.visibility == View.VISIBLE }
        holder(0).binding.imageA.performClick()
        idleUntil { grid.adapter?.itemCount == 1 }
        // With one wallpaper left, the empty panel must stay hidden.
        assertEquals(View.GONE, fragment.binding.leftPanel.visibility)

        // After the first delete the remaining wallpaper has moved to position 0, so the same
        // position is clicked again.
        holder(0).binding.imageA.performClick()
        idleUntil { grid.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, fragment.binding.leftPanel.visibility)
        // The repository must end up empty too, not just the adapter.
        idleUntil { runBlocking { WallpaperRepository.getWallpapers() }.isEmpty() }
    }

    @Test
    fun myDownloadsEditDeletesAWallpaperAndFindMoreOpensTheWallpaperTab() {
        runBlocking { WallpaperRepository.saveWallpaper(Wallpaper("wp_green", thumbUrl = "file:///none.png")) }
        val app = RuntimeEnvironment.getApplication()
        // The test expects key_target 3, wrapped in an IntentPack under key_intent, to open
        // MainActivity on the page registered under the MyFragment tag.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("key_intent", IntentPack(MainActivity::class.java.name, Bundle().apply { putInt("key_target", 3) })))
        val main = controller.setup().get()
        val myPage = main.supportFragmentManager.findFragmentByTag("MyFragment") as MinePageFragment
        // Page 1 of the mine page's pager must hold the wallpaper manager. Passing false switches
        // without smooth scrolling.
        myPage.requireView().findViewById<ViewPager2>(R.id.viewPager2)!!.setCurrentItem(1, false)
        idleUntil { myPage.childFragmentManager.fragments.any { it is WallpaperManageFragment } }
        val fragment = myPage.childFragmentManager.fragments.filterIsInstance<WallpaperManageFragment>().first()
        val grid = fragment.binding.list
        idleUntil { grid.adapter?.itemCount == 1 }

        // Edit shows the delete icons; deleting the only wallpaper leaves the empty view.
        myPage.requireView().findViewById<View>(R.id.editContent)!!.performClick()
        // The edit button must put the manager into edit mode. The grid is then laid out so the
        // cell's delete icon can be read and clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val holder = grid.findViewHolderForAdapterPosition(0) as WallpaperViewHolder
        assertEquals(View.VISIBLE, holder.binding.imageA.visibility)
        holder.binding.imageA.performClick()
        idleUntil { fragment.binding.leftPanel.visibility == View.VISIBLE }

        // rightPanel must start MainActivity again. newIntent delivers that intent to the running
        // activity, which must then show the fragment tagged WallpaperFragment.
        fragment.binding.rightPanel.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        controller.newIntent(next)
        idleUntil { main.supportFragmentManager.findFragmentByTag("WallpaperFragment")?.isVisible == true }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
