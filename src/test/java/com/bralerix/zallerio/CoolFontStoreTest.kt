package com.bralerix.zallerio

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.zallerio.ZalleRioFragment
import app.zallerio.ZalleRioManager
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zallerio.ZalleRioFragment2
import java.time.Duration

/** The Cool Font store tab, a font's page (add, apply) and My downloads → Fonts. */
@RunWith(RobolectricTestRunner::class)
class CoolFontStoreTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 300 tries about 10 ms apart, idling the main looper before each check so posted UI
     * work is seen; throws AssertionError if the condition never holds.
     */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun storeFontAddedOnItsPageIsAppliedTriedOutAndListedInMyFonts() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val store = ZalleRioFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, store).commitNow()
        val list = store.requireView().findViewById<RecyclerView>(R.id.rvFonts)!!
        // The child check waits for layout, because the adapter's count is set before any row is
        // laid out.
        until { list.adapter!!.itemCount == 3 && list.getChildAt(0) != null }
        assertEquals("ⓗⓔⓛⓛⓞ", (list.getChildAt(0) as TextView).text.toString())

        list.getChildAt(0).performClick()
        val open = shadowOf(host).nextStartedActivity
        // Robolectric does not launch the started activity, so the page is built from the intent
        // the store click queued.
        val page = Robolectric.buildActivity(ZalleRioContentActivity::class.java, open).setup().get()
        idle()
        // The title and sample show in the font; the font is not added yet.
        assertEquals("Ⓒⓞⓞⓛ Ⓕⓞⓝⓣ", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val add = page.findViewById<View>(R.id.btnDownload)!!
        assertEquals(View.VISIBLE, add.visibility)

        add.performClick()
        idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layoutDownloading)!!.visibility)
        // Three idleFor calls of 600 ms advance the main looper's clock by 1.8 s, running the
        // delayed progress steps through to 100%.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
        val apply = page.findViewById<View>(R.id.btnApply)!!
        assertEquals(View.VISIBLE, apply.visibility)
        assertEquals("100%", page.findViewById<TextView>(R.id.tvProgress)!!.text.toString())
        // Once the font is added, the manager's getStyledChar maps each plain character code to
        // the font's character.
        assertEquals("ⓐⓑⓒ", "abc".map { ZalleRioManager.getInstance().getStyledChar(it.code, false) }.joinToString(""))

        apply.performClick()
        val tryout = shadowOf(page).nextStartedActivity
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", tryout.component?.className)
        assertEquals(9, tryout.getIntExtra("key_tryout_type", 0))
        // The font page finishes itself after handing off to the tryout keyboard.
        assertTrue(page.isFinishing)

        val mine = ZalleRioFragment2()
        // replace swaps the store for My downloads inside the same host activity.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, mine).commitNow()
        idle()
        val myList = mine.requireView().findViewById<RecyclerView>(R.id.rvFonts)!!
        // Only laid-out children are scanned, so the added font has to be among the rows on
        // screen.
        assertTrue((0 until myList.childCount).any { (myList.getChildAt(it) as TextView).text.toString() == "ⓗⓔⓛⓛⓞ" })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
