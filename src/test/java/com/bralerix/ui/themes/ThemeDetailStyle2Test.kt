package com.bralerix.ui.themes

import android.content.Intent
import app.unlock.ApplyState
import com.bralerix.ui.themes.ThemesTestSupport.runStartedDownload
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeDetailStyle2Test {

    @Test
    fun lockedThemeIsUnlockedByTheRewardedAdThenDownloadedAndApplied() {
        ThemesTestSupport.startServer()
        // The placement is registered before the activity is built, so it is already in the ad
        // registries when the unlock dialog's button asks for an ad.
        ThemesTestSupport.rewardedAds("tm_unlock_rw")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ThemeDetailStyle2Activity::class.java,
            Intent(app, ThemeDetailStyle2Activity::class.java).putExtra("key", "theme_orange")
        ).setup().get()
        val vm = activity.getViewModel()
        // The first non-null apply state is awaited before the binding is read, because the theme
        // is fetched from the server off the main thread.
        waitUntil { vm.applyStateLiveData.value != null }

        // The locked theme and the recommended themes (the category less this one, kept even).
        assertEquals("Sunset", activity.binding.tvTitle.text.toString())
        assertEquals("Unlock", activity.binding.tvAction.text.toString())
        assertEquals(6, activity.binding.rvRecommend.adapter!!.itemCount)

        // Unlock opens the dialog; its button plays the rewarded ad, whose reward starts the download.
        activity.binding.tvAction.performClick()
        waitUntil { activity.unlockDialog?.isResumed == true }
        activity.unlockDialog!!.binding.btnUnlock.performClick()
        waitUntil { vm.applyStateLiveData.value == ApplyState.DOWNLOADING }
        // DOWNLOADING means the screen has asked the system to start the download service;
        // runStartedDownload takes that queued intent and runs the service inside the test.
        runStartedDownload()
        waitUntil { vm.applyStateLiveData.value == ApplyState.APPLY }

        // The downloaded pack's files end up under filesDir/pack_theme/<package name>, which is
        // why res/colors.xml from the zip is found at this path.
        assertTrue(File(app.filesDir, "pack_theme/theme.pack.orange/res/colors.xml").isFile)
        assertEquals("Apply", activity.binding.tvAction.text.toString())
        assertEquals("Downloaded", activity.unlockDialog!!.binding.tvStatus.text.toString())

        // Apply makes the pack the keyboard's theme (past the button's one-second debounce).
        Thread.sleep(1100)
        activity.binding.tvAction.performClick()
        waitUntil { vm.applyStateLiveData.value == ApplyState.APPLIED }
        // The current theme is read back from ThemeManager, so the check covers the keyboard's
        // state and not only the button text.
        assertEquals("theme.pack.orange", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).packageName)
    }
}
