package ui.wallpaper.list

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W1: the wallpaper home tab shows the categories of wallpaper_main as its tabs. */
@RunWith(RobolectricTestRunner::class)
class WallpaperHomeFragmentTest {
    @Test
    fun showsTheServedCategoriesAsTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WallpaperHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var tries = 0
        while (fragment.binding.tabLayout.tabCount == 0 && tries++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, fragment.binding.tabLayout.tabCount)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
