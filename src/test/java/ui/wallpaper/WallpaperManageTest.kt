package ui.wallpaper

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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
            WallpaperRepository.saveWallpaper(Wallpaper("wp_blue", thumbUrl = "file:///none.png"))
            WallpaperRepository.saveWallpaper(Wallpaper("wp_pink", type = 1, thumbUrl = "file:///none.png"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WallpaperManageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.binding.list
        idleUntil { grid.adapter?.itemCount == 2 }
        fun holder(position: Int): WallpaperViewHolder {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            return grid.findViewHolderForAdapterPosition(position) as WallpaperViewHolder
        }
        assertEquals(View.GONE, holder(0).binding.imageA.visibility)

        fragment.setEditMode(true)
        idleUntil { holder(0).binding.imageA.visibility == View.VISIBLE }
        holder(0).binding.imageA.performClick()
        idleUntil { grid.adapter?.itemCount == 1 }
        assertEquals(View.GONE, fragment.binding.leftPanel.visibility)

        holder(0).binding.imageA.performClick()
        idleUntil { grid.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, fragment.binding.leftPanel.visibility)
        idleUntil { runBlocking { WallpaperRepository.getWallpapers() }.isEmpty() }
    }
}
