/*
 * Robolectric test of the pin limit on the keyboard's clipboard panel: with five of six clips
 * pinned, pinning the sixth shows a toast naming the limit of five. It fills the SessionTracker
 * singleton, builds LatinIME and its input view, and opens the clipboard list. The list is laid
 * out at 1080 px wide so the last row has a view holder to click.
 */
package app.keyboard.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import clipboard.SessionTracker
import com.android.inputmethod.latin.LatinIME
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClipboardPinTest {
    @Test
    fun pinningASixthClipShowsTheLimitToast() {
        val tracker = SessionTracker.getInstance()
        for (i in 1..6) {
            tracker.addClip("clip $i", 0)
        }
        // take(5) pins the first five items in clipboardItems order and leaves one unpinned.
        tracker.clipboardItems.take(5).forEach { it.isTop = true }
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val root = ime.onCreateInputView() as InputRootView
        root.clipboardButton.performClick()
        val list = root.findViewById<RecyclerView>(R.id.coverflow)!!
        list.scrollToPosition(5)
        // The RecyclerView creates no view holders until it is measured and laid out, so without
        // this the row lookup below would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
        // The sixth row, the one not pinned, sorts last.
        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.button_top)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You can pin at most 5 clips", ShadowToast.getTextOfLatestToast())
    }
}
