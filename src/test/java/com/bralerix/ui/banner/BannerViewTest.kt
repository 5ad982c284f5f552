/*
 * Checks BannerView's looping and autoplay with a small adapter of three strings. Pages makes each
 * page a full-size TextView showing its string. After setAdapter and an idle, the banner has a
 * placeholder page at each end. Advancing the looper clock past the loop time moves it on by one
 * page.
 */
package com.bralerix.ui.banner

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.LoopPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerViewTest {

    class Pages : LoopPagerAdapter<String, RecyclerView.ViewHolder>() {
        override fun createItemView(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            // -1 by -1 is MATCH_PARENT both ways, so each page fills the 600 by 300 banner.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }) {}

        override fun bindItem(holder: RecyclerView.ViewHolder, item: String) {
            (holder.itemView as TextView).text = item
        }
    }

    @Test
    fun loopsWithEdgePagesAndPlaysOnItsOwn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView<String, Pages>(activity, null)
        activity.setContentView(banner, ViewGroup.LayoutParams(600, 300))
        val pages = Pages().apply { items.addAll(listOf("a", "b", "c")) }
        banner.setAdapter(pages)
        shadowOf(Looper.getMainLooper()).idle()

        // Three pages and a placeholder at each end; the first real page shows.
        assertEquals(5, banner.getItemCount())
        assertEquals(3, banner.getRealCount())
        // Index 1 is the first real page, "a", since index 0 is the leading placeholder.
        assertEquals(1, banner.getCurrentItem())

        // After loop_time (3 s) the banner moves on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600))
        // 3.6 s covers one 3 s turn but not two, so the banner goes from index 1 to index 2, page
        // "b".
        assertEquals(2, banner.getCurrentItem())
    }
}
