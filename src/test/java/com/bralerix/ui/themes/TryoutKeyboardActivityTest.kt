/*
 * Opens the tryout chat page for the app's own package while the keyboard is not enabled. It
 * checks the first rows, the title, that Activate leads to keyboard setup, and that back closes
 * the page. waitUntil from ThemesTestSupport pumps the main looper until the chat list has rows.
 */
package com.bralerix.ui.themes

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.bralerix.ui.themes.ThemesTestSupport.waitUntil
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
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TryoutKeyboardActivityTest {

    @Test
    fun chatOpensWithTheTimeAndTheThemeAndBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        // The time is taken before the page opens and again at the assertion, so the check still
        // passes if a minute ticks over in between.
        val opened = SimpleDateFormat("HH:mm").format(Date())
        val intent = TryoutKeyboardActivity.createIntentForPackage(app, app.packageName, "keyboard", null)
        val controller = Robolectric.buildActivity(TryoutKeyboardActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerList)!!
        waitUntil { list.adapter!!.itemCount > 0 }

        // The first row is the time the page opened; with the keyboard off a DIY row follows it.
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvChatTime)!!.text
        // The row's text only has to contain the time, so other wording around it does not matter.
        assertTrue(title.contains(opened) || title.contains(SimpleDateFormat("HH:mm").format(Date())))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(app.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // Activate while the keyboard is off opens its setup.
        activity.findViewById<TextView>(R.id.tvActivate)!!.performClick()
        // The setup is started for a result, so it is taken from nextStartedActivityForResult and
        // not from the plain started queue.
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity",
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        // Back closes the page (no exchange dialog while the rate preference is unset).
        activity.onBackPressedDispatcher.onBackPressed()
        // Finishing can happen in posted work after the back press, hence the wait instead of a
        // direct assertion.
        waitUntil { activity.isFinishing }
    }
}
