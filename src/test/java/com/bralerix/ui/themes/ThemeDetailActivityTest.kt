/*
 * Covers unlocking a locked theme on its detail screen, where the view model's applyState starts
 * at REWARD_UNLOCK. The download action opens the unlock sheet. The sheet's button plays the
 * rewarded ad for tm_unlock_rw, or opens the partner web page once the helper's time-out passes
 * when that scene is removed. Either reward starts PackThemeDownloadService. In the first test the
 * started download is run to completion, the state becomes APPLY, and the action opens the try-out
 * keyboard.
 */
package com.bralerix.ui.themes

import ad.scene.AdSceneRegistry
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import appluck.AppluckHelper
import com.bralerix.service.PackThemeDownloadService
import java.time.Duration
import app.unlock.ApplyState
import com.bralerix.model.app.Item
import com.bralerix.ui.themes.ThemesTestSupport.runStartedDownload
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
import com.bralerix.ui.themes.detail.ThemeDetailActivity
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment
import com.bralerix.ui.themes.detail.createItemDetailIntent
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeDetailActivityTest {

    @Test
    fun lockedThemeIsUnlockedByTheRewardedAdThenDownloadedAndAppliedInTheTryout() {
        ThemesTestSupport.startServer()
        // Registers rewarded ads for the tm_unlock_rw scene through the shared test support before
        // the screen opens.
        ThemesTestSupport.rewardedAds("tm_unlock_rw")
        val app = RuntimeEnvironment.getApplication()
        val item = Item().apply { key = "theme_orange" }
        val intent = createItemDetailIntent(app, item, "keyboard_page_Recommend", "more_apps", 0, "")
        val activity = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        // applyState stays null until the theme is loaded. Waiting for any value means the name
        // and the state can be read.
        waitUntil { activity.viewModel.applyState.value != null }
        assertEquals("Sunset", activity.findViewById<TextView>(R.id.nameTV)!!.text.toString())
        assertEquals(ApplyState.REWARD_UNLOCK, activity.viewModel.applyState.value)

        // The locked theme's action opens the unlock sheet; watching the ad unlocks and downloads it.
        activity.findViewById<android.view.View>(R.id.tvDownload)!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("UnlockDialog")?.isResumed == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("UnlockDialog") as ThemeUnlockDialogFragment
        sheet.binding.btnUnlock.performClick()
        // The unlock shows up as a service started on the application. runStartedDownload then
        // carries that download out within the test.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        runStartedDownload()
        waitUntil { activity.viewModel.applyState.value == ApplyState.APPLY }
        assertEquals("100%", activity.findViewById<TextView>(R.id.tvDownloadPercent)!!.text.toString())

        // Apply opens the tryout keyboard with the theme and closes the popup.
        Thread.sleep(1100)
        activity.findViewById<android.view.View>(R.id.tvAction)!!.performClick()
        val tryout = shadowOf(activity).nextStartedActivity
        assertEquals(TryoutKeyboardActivity::class.java.name, tryout.component!!.className)
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0))
        assertEquals("theme.pack.orange", tryout.getStringExtra("key_package_name"))
        // The detail screen must be finishing once the try-out keyboard has been started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun partnerRewardUnlocksTheThemeOnThePopup() {
        ThemesTestSupport.startServer()
        // No rewarded ad: the partner (AppLuck) page stands in once the time-out passes.
        val scenes = ArrayList(AdSceneRegistry.scenes)
        AdSceneRegistry.scenes.removeAll { it.oid == "tm_unlock_rw" }
        try {
            partnerRewardUnlocks()
        } finally {
            AdSceneRegistry.scenes.run { clear(); addAll(scenes) }
        }
    }

    private fun partnerRewardUnlocks() {
        val app = RuntimeEnvironment.getApplication()
        val intent = createItemDetailIntent(app, Item().apply { key = "theme_orange" }, "keyboard_page_Recommend", "more_apps", 0, "")
        val activity = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        // Waits for both the locked state and the partner helper being enabled before the click.
        waitUntil { activity.viewModel.applyState.value == ApplyState.REWARD_UNLOCK && AppluckHelper.isEnabled() }
        activity.findViewById<android.view.View>(R.id.tvDownload)!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("UnlockDialog")?.isResumed == true }
        (activity.supportFragmentManager.findFragmentByTag("UnlockDialog") as ThemeUnlockDialogFragment).binding.btnUnlock.performClick()
        // Moves the clock by the helper's own time-out, so the missing ad gives way to the partner
        // page, which is started for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppluckHelper.timeoutMillis()))
        val partner = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.bralerix.ui.PartnerWebPageActivity", partner.component!!.className)

        // The page answers with the reward: the theme unlocks and its download starts.
        shadowOf(activity).receiveResult(partner, Activity.RESULT_OK, Intent().putExtra("appluck_reward_result", true).putExtra("request", 1))
        // After a RESULT_OK with a true reward flag and one idle pass, the next started service
        // must be the theme download service.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PackThemeDownloadService::class.java.name, shadowOf(app).peekNextStartedService()!!.component!!.className)
    }
}
