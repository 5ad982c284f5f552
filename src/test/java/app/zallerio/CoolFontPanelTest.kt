/*
 * Builds the keyboard's cool-font page against a local content server and checks both of its
 * lists. The popular row is filled from the server, so the test idles the main looper while
 * waiting for it to hold more than the store button. The My fonts list comes from the manager.
 * Laying out the popular row creates its view holders, and tapping one passes that font back to
 * ZalleRioManager, which both adds and applies it.
 */
package app.zallerio

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zallerio.page.ZalleRioPage
import com.bralerix.zallerio.model.ZalleRioActionItem
import com.bralerix.zallerio.model.ZalleRioItem
import com.ikeyboard.theme.cool.dark.girl.R
import contentserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyboard's cool-font page: popular fonts from the server and the user's fonts. */
@RunWith(RobolectricTestRunner::class)
class CoolFontPanelTest {
    @Test
    fun popularRowLeavesOutAddedFontsAndATappedOneIsAddedAndApplied() {
        val context = RuntimeEnvironment.getApplication()
        val manager = ZalleRioManager.getInstance()
        val circled = manager.fontsExcludingDefault.first { it.preview == "ⓗⓔⓛⓛⓞ" }
        manager.addFont(circled)

        val page = ZalleRioPage()
        val root = page.createView(context)
        // Runs 300 rounds of pending main-looper tasks and sleeps 10 ms in a round only while the
        // row holds no more than the store button. That gives the server about 3 s.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.popularAdapter.items.size > 1) return@repeat
            Thread.sleep(10)
        }
        // The store button, then the server's fonts the user has not added.
        val popular = page.popularAdapter.items
        assertTrue(popular[0] is ZalleRioActionItem)
        // The circled font added above is left out of this row.
        assertEquals(listOf("ｈｅｌｌｏ", "h̶e̶l̶l̶o̶"), popular.drop(1).map { (it as ZalleRioItem).resource.preview })
        // My fonts: the add button, the default style, the added fonts.
        val mine = root.findViewById<RecyclerView>(R.id.rvMyZalleRio)!!.adapter!!
        assertEquals(2 + manager.getAddedFonts().size, mine.itemCount)

        val row = root.findViewById<RecyclerView>(R.id.rvPopular)!!
        // The width is exactly 1080 and height spec 0 is unspecified. Without a measure and layout
        // the RecyclerView has no view holders, and findViewHolderForAdapterPosition returns null.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        row.layout(0, 0, 1080, 200)
        val fullwidth = row.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("ｈｅｌｌｏ", fullwidth.text.toString())
        fullwidth.performClick()
        // The tapped font is now first in the added list.
        assertEquals("ｈｅｌｌｏ", manager.getAddedFonts().first().preview)
        assertEquals("ａｂｃ", "abc".map { manager.getStyledChar(it.code, false) }.joinToString(""))
    }

    /**
     * As a class rule, one server is started for every test in this class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalContentServer()
    }
}
