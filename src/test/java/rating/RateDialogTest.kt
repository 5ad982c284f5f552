/*
 * Drives the rating dialog through a three-star rating. The OK button starts disabled; after a
 * star and OK the dialog switches to its feedback title, and a second OK starts a mailto SENDTO
 * intent and reports false to the callback. A new RateDialog on the same activity then declines to
 * show, so the once-only state outlives the dialog instance.
 */
package rating

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The rate dialog the tryout screen shows: fewer than five stars lead to feedback by mail, once only. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    @Test
    fun threeStarsGoToFeedbackThenMailAndTheDialogIsNotOfferedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        var result: Boolean? = null
        val rate = RateDialog(activity)
        // showIfEligible returns whether it showed the dialog; the callback receives the final
        // outcome later.
        assertTrue(rate.showIfEligible(activity) { result = it })
        val view = rate.dialog.window!!.decorView

        // OK stays disabled until a star is picked.
        view.findViewById<TextView>(R.id.btn_ok)!!.let { assertFalse(it.isEnabled) }
        view.findViewById<android.view.View>(R.id.rating_star3)!!.performClick()
        view.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        // Advances the looper 500 ms so that the posted change to the feedback page has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(activity.getString(R.string.rate_feedback_title), view.findViewById<TextView>(R.id.rate_title)!!.text.toString())

        view.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // Being false rather than null shows the callback was actually called.
        assertEquals(false, result)
        assertFalse(RateDialog(activity).showIfEligible(activity) { })
    }
}
