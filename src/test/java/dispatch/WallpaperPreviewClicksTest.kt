/*
 * Opens the wallpaper detail activity on the built-in wallpaper and checks two click handlers of
 * its preview page fragment. openPreview builds the activity from a one-item list, idles the
 * looper so the attached fragments are in place, and returns the activity together with the first
 * WallpaperPreviewFragment. One test clicks the set-up button and expects a fragment tagged
 * "set_as". The other sets the orientation view model's guide event, sees the guide shown, and
 * expects a tap to hide it.
 */
package dispatch

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallpaper.detail.preview.WallpaperPreviewFragment

@RunWith(RobolectricTestRunner::class)
class WallpaperPreviewClicksTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPreview(wallpaper: Wallpaper): Pair<AppCompatActivity, WallpaperPreviewFragment> {
        val app = RuntimeEnvironment.getApplication()
        val intent = WallpaperDetailNewActivity.createIntent(app, arrayListOf(wallpaper), wallpaper, "test", 0)
        val activity = Robolectric.buildActivity(WallpaperDetailNewActivity::class.java, intent).setup().get()
        idle()
        // first() throws if no preview fragment is attached, so a missing page fails the test
        // before any click is tried.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WallpaperPreviewFragment>().first()
        return activity to page
    }

    /** The built-in wallpaper is free: its set-up button (b_2 kind 14) opens the set-as sheet. */
    @Test
    fun setUpButtonOpensTheSetAsSheet() {
        val (activity, page) = openPreview(Wallpaper.internalWallpaper())
        val setup = page.requireView().findViewById<View>(R.id.ivSetup)!!
        assertEquals(View.VISIBLE, setup.visibility)
        setup.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("set_as"))
    }

    /** The turn-your-phone guide of a 4D wallpaper goes away on a tap (exoplayer2.ui.h_2 kind 20). */
    @Test
    fun tappingTheGuideDismissesIt() {
        val (_, page) = openPreview(Wallpaper.internalWallpaper())
        val guide = page.requireView().findViewById<View>(R.id.layoutPreviewGuid)!!
        // The guide is shown by setting guideVisible to a true Event, not by loading a 4D
        // wallpaper, so the built-in wallpaper is enough here.
        page.orientationViewModel.guideVisible.value = app.util.viewmodel.Event(true)
        idle()
        assertEquals(View.VISIBLE, guide.visibility)
        guide.performClick()
        idle()
        assertEquals(View.GONE, guide.visibility)
    }
}
