package com.android.inputmethod.latin.setup

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.setup.BottomSetupDialog
import com.android.inputmethod.latin.LatinIME
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetupKeyboardActivityTest {
    @Test
    fun stepOneDoneShowsItsTickAndEnablesStepTwo() {
        val activity = Robolectric.buildActivity(SetupKeyboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSetUpDialog") as BottomSetupDialog
        val view = sheet.requireView()
        assertFalse(view.findViewById<View>(R.id.llStep2)!!.isClickable)

        // The user enables the keyboard in the system settings; the polling notices it.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(activity.packageName, LatinIME::class.java.name, "keyboard", null))
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivStep1Finish)!!.visibility)
        assertTrue(view.findViewById<View>(R.id.llStep2)!!.isClickable)
    }
}
