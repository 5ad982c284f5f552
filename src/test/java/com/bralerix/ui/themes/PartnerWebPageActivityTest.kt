/*
 * Checks the partner web page's reward countdown. The page loads an offer file from the local
 * server and shows the countdown. Back before the time is up opens an exit prompt, and Stay lets
 * the countdown run out. The page then shows its finish view and sets RESULT_OK with the reward
 * flag and the caller's request code.
 */
package com.bralerix.ui.themes

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.bralerix.ui.PartnerWebPageActivity
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PartnerWebPageActivityTest {

    @Test
    fun rewardTimeCountsDownAskingBeforeAnEarlyExitThenRewardsTheCaller() {
        val server = ThemesTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        // The request extra 7 must come back unchanged in the result intent.
        val intent = PartnerWebPageActivity.createIntent(app, "Offer", server.baseUrl() + "files/appluck/offer.html", 3, 0)
            .putExtra("request", 7)
        val activity = Robolectric.buildActivity(PartnerWebPageActivity::class.java, intent).setup().get()
        // After 1.1 s of clock time the countdown view must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(View.VISIBLE, activity.binding.tvCountDown.visibility)

        // Back before the time is up asks first; Stay lets the countdown go on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = activity.supportFragmentManager.findFragmentByTag("exit")!!
        prompt.requireView().findViewById<View>(R.id.tvStay)!!.performClick()
        // Four more seconds of clock time let the countdown end after Stay, which shows the finish
        // view and sets the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(View.VISIBLE, activity.binding.llAppluckFinish.visibility)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(7, result.resultIntent.getIntExtra("request", 0))
        assertTrue(result.resultIntent.getBooleanExtra("appluck_reward_result", false))
    }
}
