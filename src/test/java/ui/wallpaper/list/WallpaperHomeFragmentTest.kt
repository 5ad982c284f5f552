/*
 * Checks the wallpaper home fragment against the local content server. Its tabs must be the three
 * served categories. A MainActivity launch with extra_main_tab 1 and extra_wallpaper_type 1 must
 * settle on pager page 2 once the tabs have loaded.
 */
package ui.wallpaper.list

import android.content.Intent
import android.os.Looper
import com.bralerix.ui.main.MainActivity
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AppCompatActivity
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallpaper home tab shows the categories of wallpaper_main as its tabs. */
@RunWith(RobolectricTestRunner::class)
class WallpaperHomeFragmentTest {
    @Test
    fun showsTheServedCategoriesAsTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WallpaperHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var tries = 0
        // Waits up to 100 rounds of 50 ms for the first tab to appear. The loop itself never
        // fails; the assertion below reports a timeout.
        while (fragment.binding.tabLayout.tabCount == 0 && tries++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, fragment.binding.tabLayout.tabCount)
    }

    @Test
    fun findMoreOfAWallpaperTypeLandsOnItsPageOnceTheTabsExist() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_main_tab", 1).putExtra("extra_wallpaper_type", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val fragment = main.supportFragmentManager.findFragmentByTag("WallpaperFragment") as WallpaperHomeFragment
        var tries = 0
        while (fragment.binding.tabLayout.tabCount == 0 && tries++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more drain after the tabs exist lets any queued page change run before currentItem
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragment.binding.viewPager.currentItem)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
