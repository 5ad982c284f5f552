/*
 * Drives ZalleRioManager, the shared font-style singleton, through a real LatinIME service under
 * Robolectric. The first test adds and applies the circled style, maps letters through
 * getStyledChar, and starts input on editors of three input types to see which ones count as
 * password fields. The second test drops the singleton and builds it again to show that the
 * applied and added fonts come back. The manager is one instance for the whole run, so each test
 * sets the style it needs instead of trusting the current one.
 */
package app.zallerio

import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.android.inputmethod.latin.LatinIME
import com.bralerix.modularization.ZalleRio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Typing in a cool font in the keyboard. */
@RunWith(RobolectricTestRunner::class)
class CoolFontKeyboardTest {
    /**
     * Runs each character's code point through getStyledChar with false as the second argument and
     * joins the results. With the circled style, "abc" becomes "ⓐⓑⓒ" and "1 !" comes back
     * unchanged.
     */
    private fun styled(text: String) =
        text.map { ZalleRioManager.getInstance().getStyledChar(it.code, false) }.joinToString("")

    private fun startInput(ime: LatinIME, inputType: Int) {
        val info = EditorInfo()
        val editor = EditText(RuntimeEnvironment.getApplication()).apply { this.inputType = inputType }
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
        // Runs the work that starting input posted to the main looper, so isPasswordInput reflects
        // this editor and not the previous one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addedAndAppliedFontStylesLettersButNotAPasswordField() {
        val context = RuntimeEnvironment.getApplication()
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val manager = ZalleRioManager.getInstance()
        val circled = manager.fontsExcludingDefault.first { it.preview == "ⓗⓔⓛⓛⓞ" }

        // Start from the default style, whatever an earlier test applied.
        manager.applyFontWithBroadcast(context, manager.fonts[0])
        manager.addFont(circled)
        // Returns true because the applied style moves from the default to circled.
        assertTrue(manager.applyFontWithBroadcast(context, circled))
        // Applying the current style again changes nothing.
        assertFalse(manager.applyFontWithBroadcast(context, circled))
        assertEquals("ⓗⓔⓛⓛⓞ", ZalleRio.getInstance().zalleRioStyle)
        assertEquals("ⓐⓑⓒ", styled("abc"))
        // Keys that are not letters type themselves.
        assertEquals("1 !", styled("1 !"))
        assertTrue(circled in manager.getAddedFonts())

        startInput(ime, InputType.TYPE_CLASS_TEXT)
        assertFalse(manager.isPasswordInput())
        startInput(ime, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        assertTrue(manager.isPasswordInput())
        // A number password counts as well as a text password; the plain text field above did not.
        startInput(ime, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        assertTrue(manager.isPasswordInput())
    }

    @Test
    fun appliedFontIsKeptAcrossARestartOfTheManager() {
        val context = RuntimeEnvironment.getApplication()
        val manager = ZalleRioManager.getInstance()
        val upsideDown = manager.fontsExcludingDefault.first { it.preview == "\u0265\u01dd\u05df\u05dfo" }
        manager.applyFontWithBroadcast(context, upsideDown)
        manager.addFont(upsideDown)

        // Clearing the singleton makes getInstance build a new manager. That manager can only know
        // the upside-down font from what the old one saved.
        ZalleRioManager.sInstance = null
        val restarted = ZalleRioManager.getInstance()
        assertEquals(upsideDown.preview, restarted.appliedFont.preview)
        assertEquals(upsideDown.preview, restarted.getAddedFonts().first().preview)
    }
}
