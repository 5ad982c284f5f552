package com.bralerix.ui.themes

import android.content.Intent
import android.view.View
import app.loading.DownloadRecommendFragment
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
        val intent = Intent(app, ThemeDownloadActivity::class.java).putExtra("theme_object", theme).putExtra("key_source", "detail")
        val activity = Robolectric.buildActivity(ThemeDownloadActivity::class.java, intent).setup().get()

        // The feed below the progress: six recommended themes, text art, stickers and wallpapers.
        waitUntil { activity.supportFragmentManager.fragments.any { it is DownloadRecommendFragment } }
        val feed = activity.supportFragmentManager.fragments.first { it is DownloadRecommendFragment } as DownloadRecommendFragment
        waitUntil { feed.mainViewModel.keyboardPageKeyData.value != null }
        assertEquals(6, feed.binding.horizontalList.adapter!!.itemCount)
        assertTrue(feed.binding.secondList.adapter!!.itemCount > 0)
        assertEquals("Recommend", feed.binding.thirdTitle.text.toString())

        // The pack downloads; at 100% the page offers Apply, which opens the tryout keyboard.
        runStartedDownload()
        waitUntil { activity.binding.tvApply.visibility == View.VISIBLE }
        assertEquals("100%", activity.binding.tvDownloadPercent.text.toString())
        activity.binding.tvApply.performClick()
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals(TryoutKeyboardActivity::class.java.name, tryout.component!!.className)
        assertEquals("theme.pack.green", tryout.getStringExtra("key_package_name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachMoreLinkOpensItsSectionList() {
        ThemesTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        val theme = Theme().apply { key = "theme_green"; name = "Forest"; pkg_name = "theme.pack.green" }
        val intent = Intent(app, ThemeDownloadActivity::class.java).putExtra("theme_object", theme)
        val activity = Robolectric.buildActivity(ThemeDownloadActivity::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is DownloadRecommendFragment } }
        val feed = activity.supportFragmentManager.fragments.first { it is DownloadRecommendFragment } as DownloadRecommendFragment
        waitUntil { feed.mainViewModel.keyboardPageKeyData.value != null }
        val model = feed.mainViewModel

        for ((more, screen, key) in listOf(
            Triple(R.id.tvStickerMore, RecommendStickerActivity::class.java, model.stickerKey),
            Triple(R.id.tvTalleTorMore, RecommendTalleTorActivity::class.java, model.talleTorKey),
            Triple(R.id.tvThemeMore, RecommendThemeActivity::class.java, model.themeSection),
        )) {
            feed.requireView().findViewById<View>(more)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(key!!, started.getStringExtra("request_key"))
        }
    }
}
