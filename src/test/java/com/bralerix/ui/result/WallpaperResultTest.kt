/*
 * Follows the flow after a wallpaper is set. The first wallpaper of the first wp_static section is
 * passed to WallpaperResultActivity.start, which launches WallpaperDetailActivity. That page's
 * list must show the set wallpaper first as a preview item, followed by other wallpapers. A tap on
 * one of them opens WallpaperDetailNewActivity, and the back view finishes the page.
 */
package com.bralerix.ui.result

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperListAdapter
import app.wallpaper.source.WallpaperRepository
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.bralerix.ui.detail.WallpaperDetailActivity
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a wallpaper is set, the result page shows it and more wallpapers of the first home tab; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class WallpaperResultTest {
    @Test
    fun showsTheSetWallpaperThenMoreAndATapOpensThePreview() {
        val app = RuntimeEnvironment.getApplication()
        // Loads page 0 of wp_static from the local content server. The !! fails the test if the
        // repository returns null.
        val set = runBlocking { WallpaperRepository.getWallpaperSectionList("wp_static", 0) }!!.sections[0].items[0]
        WallpaperResultActivity.start(app, set)
        // start only sends an intent, which the test takes from the application's shadow and
        // builds into the page itself.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(WallpaperDetailActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.resultList)!!
        val adapter = list.adapter as WallpaperListAdapter
        // Waits, with at most 200 idle rounds, for the WallpaperItem entries to arrive in the
        // adapter.
        repeat(200) {
            if (adapter.items.any { it is WallpaperItem }) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(set.key, (adapter.items[0] as WallpaperPreviewItem).wallpaper!!.key)
        val more = adapter.items.filterIsInstance<WallpaperItem>()
        // The more-wallpapers items must not repeat the wallpaper that was set.
        assertTrue(more.isNotEmpty() && more.none { it.wallpaper.key == set.key })

        // Robolectric lays nothing out on its own. Measuring and laying the list out at 1080 by
        // 4000 creates view holders, so findViewHolderForAdapterPosition can return the first
        // item.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val position = adapter.items.indexOf(more[0])
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(WallpaperDetailNewActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Back (d_2 kind 6) closes the page.
        page.findViewById<android.view.View>(R.id.resultBack)!!.performClick()
        assertTrue(page.isFinishing)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
