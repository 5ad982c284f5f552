/*
 * Checks the keyboard's clipboard paste strip end to end. A LatinIME service is created and handed
 * an EditText's input connection, and its input view is built and started. A plain-text clip is
 * then put on the clipboard. After the looper runs, clicking the strip's parent should commit the
 * copied text into the editor and take the strip out of the view tree.
 */
package dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.android.inputmethod.latin.LatinIME
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PasteStripTest {
    /** A copy shows the paste strip on the keyboard; tapping it types the copied text (b_2 kind 5). */
    @Test
    fun tappingThePasteStripTypesTheCopiedText() {
        val app = RuntimeEnvironment.getApplication()
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditText(app)
        val info = EditorInfo()
        // The service gets the EditText's input connection before the input view starts, so a
        // later commit of the clip reaches this editor; the root from onCreateInputView is kept to
        // find the strip afterwards.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
        val root = ime.onCreateInputView()
        ime.onStartInputView(info, false)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "see you at eight"))
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if no strip appeared after the copy; the click then goes to the
        // strip's parent rather than the text view itself.
        val strip = root.findViewById<TextView>(R.id.tv_extra_clipboard)!!

        (strip.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("see you at eight", editor.text.toString())
        assertNull(root.findViewById(R.id.tv_extra_clipboard))
    }
}
