/*
 * Checks the unlock sheet of a locked wallpaper under Robolectric. The first test hosts the sheet
 * on a bare activity, with WallpaperUnlockReward attached to an activity-scoped view model. The
 * second test drives the sheet through the real preview screen. A click on the sheet's button
 * plays the wp_unlock_rw rewarded ad, the view model then reports success, and the same button
 * turns into Apply. In the preview screen, that Apply must remove the unlock sheet and leave only
 * the set_as sheet.
 */
package com.bralerix.ui.detail

import ad.AdManager
import ad.scene.AdSceneRegistry
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bralerix.data.model.wallpaper.State
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.wallpaper.detail.WallpaperUnlockReward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.ClassRule
import org.junit.Test
import contentserver.LocalContentServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.detail.WallpaperUnlockViewModel

/** The unlock sheet of a locked wallpaper, on the preview screen's rewarded-ad host. */
@RunWith(RobolectricTestRunner::class)
class WallpaperUnlockTest {
    /**
     * Runs every due main-looper task without moving the clock, then sleeps 10 ms so background
     * threads can post work. It gives up after 300 rounds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aLockedWallpaperIsUnlockedByARewardedAdThenApplied() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.initialize(activity.applicationContext)
        idleUntil { AdSceneRegistry.findScene("wp_unlock_rw") != null }
        // The view model comes from the activity's store, and the test reads the sheet's results
        // from this instance. So the sheet must reach the same activity-scoped view model.
        val viewModel = ViewModelProvider(activity)[WallpaperUnlockViewModel::class.java]
        WallpaperUnlockReward(activity, viewModel, null).attach()

        val locked = Wallpaper("wp_more_03", type = 0, state = State(2))
        val sheet = WallpaperUnlockDialog.newInstance(locked, false)
        sheet.show(activity.supportFragmentManager, "unlock")
        idleUntil { sheet.isResumed }
        assertEquals("Watch a short video to unlock it", sheet.binding.tvThemeName.text.toString())

        sheet.binding.llUnlock.performClick()
        // Polls until the view model reports success. The unlock request event must carry the same
        // wallpaper, and the button stays visible under the Apply label.
        idleUntil { viewModel.unlockSuccess.value == true }
        assertEquals(locked, viewModel.unlockRequested.value!!.content)
        assertEquals("Apply", sheet.binding.step1.text.toString())
        assertEquals("Wallpaper unlocked", sheet.binding.tvThemeName.text.toString())
        assertEquals(View.VISIBLE, sheet.binding.llUnlock.visibility)

        // Unlocked, the same button applies it: the preview opens the set-as sheet.
        sheet.binding.llUnlock.performClick()
        // Without a preview screen here, the second click can only be checked as an apply event
        // set on the view model.
        assertNotNull(viewModel.applyClick.value)
    }

    @Test
    fun applyAfterTheUnlockLeavesOnlyTheSetAsSheet() {
        val app = RuntimeEnvironment.getApplication()
        AdManager.initialize(app)
        idleUntil { AdSceneRegistry.findScene("wp_unlock_rw") != null }
        val locked = Wallpaper("wp_more_03", type = 0, state = State(2))
        // Opens the real preview screen on a one-item list that holds only the locked wallpaper.
        val intent = WallpaperDetailNewActivity.createIntent(app, arrayListOf(locked), locked, "test", 0)
        val activity = Robolectric.buildActivity(WallpaperDetailNewActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager
        // The unlock icon is polled until visible before it is clicked.
        idleUntil { activity.findViewById<View>(R.id.ivUnlock)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.ivUnlock)!!.performClick()
        idleUntil { (fm.findFragmentByTag("unlock") as WallpaperUnlockDialog?)?.isResumed == true }
        val sheet = fm.findFragmentByTag("unlock") as WallpaperUnlockDialog

        sheet.binding.llUnlock.performClick()
        idleUntil { sheet.viewModel.unlockSuccess.value == true }
        // The second click on the same button is Apply. The screen must then add the set_as sheet,
        // after which the unlock tag must no longer be found.
        sheet.binding.llUnlock.performClick()
        idleUntil { fm.findFragmentByTag("set_as") != null }

        assertNull(fm.findFragmentByTag("unlock"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
