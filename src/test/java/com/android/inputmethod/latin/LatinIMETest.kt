package com.android.inputmethod.latin

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
