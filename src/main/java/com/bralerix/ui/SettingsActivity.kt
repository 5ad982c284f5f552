/*
 * Hosts the preference screens in one container. A preference click either swaps in the language
 * list or that language's auto-correction screen, each added to the back stack. Leaving the
 * activity reloads the keyboard if a setting asked for it.
 */
package com.bralerix.ui

import com.applovin.impl.adview.activity.b.h_2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.ikeyboard.theme.cool.dark.girl.R
import keyboard.KeyboardManager
import language.LanguageList
import service.dispatch.ServiceManager
import service.dispatch.ServiceType
import settings.ServiceSettings
import sticker.ui.AutoCorrectionThresholdFragment
import sticker.ui.LanguageListFragment
import sticker.ui.PreferenceClickListener
import sticker.ui.SettingsFragment

/**
 * The keyboard's preferences; the advanced entry opens the language list, a language its
 * auto-correction settings. A change that needs the keyboard rebuilt is applied on leaving.
 */
class SettingsActivity : AppCompatActivity(), PreferenceClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.tool_bar)
        toolbar.setTitle(R.string.title_keyboard_settings)
        toolbar.setNavigationOnClickListener(h_2(this, 8))
        // After recreation the fragment manager restores the shown fragment itself, so the first
        // screen is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commit()
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "pref_advanced_settings" -> open(LanguageListFragment())
            "pref_language_settings" -> {
                // Finds the language by the row's title. An unknown title returns false, leaving
                // the click unhandled.
                val language = LanguageList.getInstance().findByName(preference.title ?: "") ?: return false
                // The locale becomes the key prefix, so the threshold settings are stored per
                // language.
                open(AutoCorrectionThresholdFragment().apply { keyPrefix = language.locale })
            }
            else -> return false
        }
        return true
    }

    private fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, fragment)
            .addToBackStack(null).commit()
    }

    /** Told by the preferences after each change: the caller learns that settings changed. */
    fun onSettingChanged() {
        setResult(RESULT_OK)
    }

    override fun onPause() {
        super.onPause()
        val settings = ServiceManager.getService(ServiceType.SERVICE_SETTING) as ServiceSettings
        // The flag is cleared before reloading, so a batch of changes causes a single reload when
        // the user leaves.
        if (settings.needsReload) {
            settings.needsReload = false
            KeyboardManager.reload()
        }
    }
}
