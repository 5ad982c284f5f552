/*
 * Drives the partner web page activity under Robolectric to check how the back icon's exit prompt
 * follows the reward countdown. While time remains, a click shows the ExitDialog tagged "exit" and
 * pauses timeManager. Stay dismisses the dialog and counting resumes. Once remainingMillis is set
 * to zero, the same click finishes the activity instead of asking.
 */
package dispatch

import android.os.Looper
import android.widget.TextView
import com.bralerix.ui.PartnerWebPageActivity
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sticker.ui.ExitDialog

@RunWith(RobolectricTestRunner::class)
class PartnerPageExitTest {
    /**
     * Runs every task queued on the main looper, so posted fragment transactions and click
     * callbacks have finished before the next assertion reads the dialog or the countdown.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * While the reward still counts, the back icon (testmode.d_2 kind 10) asks first; Stay (g_2
     * kind 1) closes the prompt and the countdown goes on; once nothing is left the icon closes.
     */
    @Test
    fun backIconAsksWhileTheRewardCountsAndStayGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = PartnerWebPageActivity.IntentFactory.createIntent(app, "Partner", "http://127.0.0.1:1/", 30, 0)
        val activity = Robolectric.buildActivity(PartnerWebPageActivity::class.java, intent).setup().get()
        activity.binding.imageView.performClick()
        idle()
        val prompt = activity.supportFragmentManager.findFragmentByTag("exit") as ExitDialog
        assertTrue(prompt.isShowing)
        assertFalse(activity.timeManager.isCounting)

        prompt.requireView().findViewById<TextView>(R.id.tvStay)!!.performClick()
        idle()
        assertFalse(prompt.isShowing)
        assertTrue(activity.timeManager.isCounting)

        // With no time left the click takes the direct path, and isFinishing is checked without
        // idling the looper first.
        activity.timeManager.remainingMillis = 0
        activity.binding.imageView.performClick()
        assertTrue(activity.isFinishing)
    }
}
