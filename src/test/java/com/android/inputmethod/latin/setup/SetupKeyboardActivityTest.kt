/*
 * Walks SetupKeyboardActivity through its two setup steps by faking what the user does in the
 * system settings. ShadowInputMethodManager gets an enabled-keyboard list containing LatinIME, and
 * the default input method is written to Settings.Secure. The activity only notices these once the
 * main looper clock advances, so the tests use idleFor. The first test uses the sheet shown by
 * default. The second switches remote config to pop style 1, which shows a SetupFragment instead,
 * and then restores the value to "0".
 */
package com.android.inputmethod.latin.setup

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.remoteconfig.RemoteConfigManager
import app.setup.BottomSetupDialog
import app.setup.SetupFragment
import com.android.inputmethod.latin.LatinIME
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
        // The default sheet is a BottomSetupDialog under this tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSetUpDialog") as BottomSetupDialog
        val view = sheet.requireView()
        // Step 2 can't be tapped until step 1 is done.
        assertFalse(view.findViewById<View>(R.id.llStep2)!!.isClickable)

        // The user enables the keyboard in the system settings; the polling notices it.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(activity.packageName, LatinIME::class.java.name, "keyboard", null))
        )
        // Advances the clock 600 ms so the check for an enabled keyboard runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivStep1Finish)!!.visibility)
        assertTrue(view.findViewById<View>(R.id.llStep2)!!.isClickable)
    }

    @Test
    fun popStyleOneLeadsThroughEnablingAndChoosingTheKeyboard() {
        // Remote config activate_pop_style = "1": the progress sheet (SetupFragment).
        RemoteConfigManager.getString("activate_pop_style")
        // Reads the private defaults map of FirebaseRemoteConfig by reflection so a value can be
        // set without a fetch.
        @Suppress("UNCHECKED_CAST")
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // cache is a static field, hence get(null). Removing the key makes the next read take the
        // new default.
        @Suppress("UNCHECKED_CAST")
        val cache = RemoteConfigManager::class.java.getDeclaredField("cache")
            .apply { isAccessible = true }.get(null) as MutableMap<String, String>
        defaults["activate_pop_style"] = "1"
        cache.remove("activate_pop_style")
        try {
            val activity = Robolectric.buildActivity(SetupKeyboardActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Looks the sheet and its view up again on every call instead of keeping one view.
            fun sheet() = (activity.supportFragmentManager.findFragmentByTag("BottomSetUp1Dialog") as SetupFragment).requireView()

            // Step 1 opens the system's keyboard settings; the user enables the keyboard there.
            sheet().findViewById<View>(R.id.llStep1)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            shadowOf(imm).setEnabledInputMethodInfoList(
                listOf(InputMethodInfo(activity.packageName, LatinIME::class.java.name, "keyboard", null))
            )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertEquals(View.VISIBLE, sheet().findViewById<View>(R.id.ivStep1Finish)!!.visibility)

            // Step 2 opens the keyboard picker; the user chooses the keyboard: setup ends OK.
            sheet().findViewById<View>(R.id.llStep2)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // The default input method is stored as package/class, here this app's package and
            // LatinIME.
            Settings.Secure.putString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
                "${activity.packageName}/${LatinIME::class.java.name}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            // Runs even when an assertion fails, so tests run later in the same process read style
            // "0", which gives the default BottomSetUpDialog sheet.
            defaults["activate_pop_style"] = "0"
            cache.remove("activate_pop_style")
        }
    }
}
