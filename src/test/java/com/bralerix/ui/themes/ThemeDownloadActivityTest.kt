package com.bralerix.ui.themes

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.loading.DownloadRecommendFragment
import com.bralerix.data.model.ResStickerContent
import com.bralerix.data.model.ResStickerElement
import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.themes.ThemesTestSupport.runStartedDownload
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.ui.themes.download.recommend.sticker.RecommendStickerActivity
import com.bralerix.ui.themes.download.recommend.talletor.RecommendTalleTorActivity
import com.bralerix.ui.themes.download.recommend.theme.RecommendThemeActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.StickerAdapter

@RunWith(RobolectricTestRunner::class)
class ThemeDownloadActivityTest {

    @Test
    fun downloadsThePackUnderTheRecommendFeedThenApplies() {
        val server = ThemesTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        val theme = Theme().apply {
            key = "theme_green"
            name = "Forest"
            pkg_name = "theme.pack.green"
            android_raw_zip_url = server.baseUrl() + "files/themes/green.zip"
        }
        // The second test leaves out key_source, so the page is also exercised without it.
        val intent = Intent(app, ThemeDownloadActivity::class.java).putExtra("theme_object", theme).putExtra("key_source", "detail")
        val activity = Robolectric.buildActivity(ThemeDownloadActivity::class.java, intent).setup().get()

        // The feed below the progress: six recommended themes, text art, stickers and wallpapers.
        waitUntil { activity.supportFragmentManager.fragments.any { it is DownloadRecommendFragment } }
        val feed = activity.supportFragmentManager.fragments.first { it is DownloadRecommendFragment } as DownloadRecommendFragment
        // keyboardPageKeyData being set marks that the feed's sections have loaded, so their
        // adapters can be counted.
        waitUntil { feed.mainViewModel.keyboardPageKeyData.value != null }
        assertEquals(6, feed.binding.horizontalList.adapter!!.itemCount)
        assertTrue(feed.binding.secondList.adapter!!.itemCount > 0)
        assertEquals("Recommend", feed.binding.thirdTitle.text.toString())

        // The pack downloads; at 100% the page offers Apply, which opens the tryout keyboard.
        runStartedDownload()
        // Apply only becomes visible once the service reports the download finished, so its
        // visibility doubles as the completion signal.
        waitUntil { activity.binding.tvApply.visibility == View.VISIBLE }
        assertEquals("100%", activity.binding.tvDownloadPercent.text.toString())
        activity.binding.tvApply.performClick()
        // nextStartedActivity takes the next queued intent the activity started, here the one from
        // the Apply click.
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals(TryoutKeyboardActivity::class.java.name, tryout.component!!.className)
        assertEquals("theme.pack.green", tryout.getStringExtra("key_package_name"))
        // The download page finishes itself once it hands off to the tryout keyboard.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachMoreLinkOpensItsSectionList() {
        ThemesTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        // No zip URL is set because this test only follows links and never runs a download.
        val theme = Theme().apply { key = "theme_green"; name = "Forest"; pkg_name = "theme.pack.green" }
        val intent = Intent(app, ThemeDownloadActivity::class.java).putExtra("theme_object", theme)
        val activity = Robolectric.buildActivity(ThemeDownloadActivity::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is DownloadRecommendFragment } }
        val feed = activity.supportFragmentManager.fragments.first { it is DownloadRecommendFragment } as DownloadRecommendFragment
        waitUntil { feed.mainViewModel.keyboardPageKeyData.value != null }
        val model = feed.mainViewModel

        // Each triple pairs a "more" view id with the screen it must open and the view model value
        // that must travel as request_key; the theme link passes themeSection, the other two pass
        // their section key.
        for ((more, screen, key) in listOf(
            Triple(R.id.tvStickerMore, RecommendStickerActivity::class.java, model.stickerKey),
            Triple(R.id.tvTalleTorMore, RecommendTalleTorActivity::class.java, model.talleTorKey),
            Triple(R.id.tvThemeMore, RecommendThemeActivity::class.java, model.themeSection),
        )) {
            // The more links live in the feed fragment's own layout, so they are looked up through
            // requireView.
            feed.requireView().findViewById<View>(more)!!.performClick()
            // Each click is checked straight away, so the intent taken here is the one from this
            // click and not an earlier one.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // key!! fails the test if the view model had no value for that section.
            assertEquals(key!!, started.getStringExtra("request_key"))
        }
    }

    @Test
    fun aStickerRowReboundToAPackWithoutStickersShowsAndReportsThatPack() {
        // The plain activity only serves as a Context for the holder's parent view.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicked = mutableListOf<String?>()
        val adapter = StickerAdapter { clicked.add(it.res.key) }
        // The full pack has five sticker elements; the bare pack is built with only a key, so it
        // carries no stickers.
        val full = ResStickerItem(key = "full", stickerContent = ResStickerContent(List(5) { ResStickerElement("s$it", null) }))
        adapter.replaceItems(listOf(StickerResViewItem(full, false), StickerResViewItem(ResStickerItem(key = "bare"), false)))
        // One holder, recycled from the full pack's row to the bare pack's row.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // INVISIBLE hides the preview container while keeping its space in the row.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById<View>(R.id.flContainer)!!.visibility)
        holder.itemView.performClick()
        // Only "bare" is reported, showing the click listener reads the item bound last and not
        // the first one.
        assertEquals(listOf<String?>("bare"), clicked)
    }
}
