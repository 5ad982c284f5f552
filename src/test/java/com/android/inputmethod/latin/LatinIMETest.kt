package com.android.inputmethod.latin

import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.zallerio.ZalleRioManager
import board.ClipboardKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panel.ExtraPanelController
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout

@RunWith(RobolectricTestRunner::class)
class LatinIMETest {
    @Test
    fun inputViewTypesIntoTheEditor() {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val editor = EditText(RuntimeEnvironment.getApplication())
        val info = EditorInfo()
        // As the system does: start input on the editor's connection, then show the input view.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        for (c in "hi") {
            view.findViewWithTag<View>(c.code).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hi", editor.text.toString())
    }

    @Test
    fun stickerAndCoolFontPanelsOpenAndLettersTypeInTheAppliedFont() {
        val app = RuntimeEnvironment.getApplication()
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        fun type(inputType: Int): String {
            val editor = EditText(app).apply { this.inputType = inputType }
            val info = EditorInfo()
            ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info)
            val view = ime.onCreateInputView()
            ime.onStartInputView(info, false)
            for (c in "abc") view.findViewWithTag<View>(c.code).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return editor.text.toString()
        }
        type(InputType.TYPE_CLASS_TEXT)
        ExtraPanelController.showPanel(ClipboardKeys.BOARD_STICKER, null)
        val sticker = ExtraPanelController.root.boardContainer.getChildAt(ExtraPanelController.root.boardContainer.childCount - 1)
        assertTrue(sticker is Sticker2ContainerLayout && sticker.visibility == View.VISIBLE)
        ExtraPanelController.showPanel(ClipboardKeys.BOARD_COOL_FONT, null)
        assertEquals(View.GONE, sticker.visibility)

        val manager = ZalleRioManager.getInstance()
        manager.applyFontWithBroadcast(app, manager.fontsExcludingDefault.first { it.preview == "ⓗⓔⓛⓛⓞ" })
        assertEquals("ⓐⓑⓒ", type(InputType.TYPE_CLASS_TEXT))
        assertEquals("abc", type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD))
        manager.applyFontWithBroadcast(app, manager.fonts[0])
    }
}
