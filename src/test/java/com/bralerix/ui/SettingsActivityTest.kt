/*
 * Opens SettingsActivity and inspects the SettingsFragment in settings_container. One test unticks
 * vibrate_on and checks that the vibration duration preference becomes disabled. The other checks
 * that the voice input preference is absent.
 */
package com.bralerix.ui

import android.os.Looper
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.ikeyboard.theme.cool.dark.girl.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ui.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun vibrateOffDisablesTheDurationSlider() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        val duration = fragment.findPreference<Preference>("pref_vibration_duration_settings")!!
        // Vibration starts on, so the duration preference starts enabled.
        assertTrue(duration.isEnabled)
        // The click toggles the checkbox off, and the looper is idled before the duration
        // preference is checked.
        fragment.findPreference<CheckBoxPreference>("vibrate_on")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(duration.isEnabled)
    }

    @Test
    fun voiceInputIsHiddenWithoutASpeechRecognizer() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        // The test expects no speech recognizer under Robolectric, so this preference is not
        // there.
        assertNull(fragment.findPreference<Preference>("pref_voice_input_key"))
    }
}
