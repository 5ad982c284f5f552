/*
 * Main keyboard settings screen. It loads preferences from XML, hides options the configuration or
 * device lacks, and keeps check boxes in step with the settings service. Every shared-preference
 * change goes through onSharedPreferenceChanged. For most keys it logs an event and copies some
 * values into ServiceSettings. It then requests a backup, refreshes the vibration state and, for
 * layout keys, marks or runs a keyboard reload. The auto-correction check box and the threshold
 * stay consistent both ways: toggling the box writes the threshold, and a threshold change
 * re-derives the box.
 */
package sticker.ui;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;

import appcontext.AppContextHolder;
import input.AudioPlayer;
import input.VoiceInputManager;
import settings.ServiceSettings;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import keyboard.KeyboardManager;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; used to forward clicks on the
     * advanced group.
     */
    public PreferenceClickListener callback;

    public static final int DEFAULT_INDEX = 0;
    public CheckBoxPreference vibratePreference;
    public CheckBoxPreference voiceInputPreference;
    public CheckBoxPreference autoCorrectionPreference;

    /**
     * Sets the checked state of the check box preference with the given key, if there is one.
     */
    public final void setCheckBoxChecked(String key, boolean checked) {
        Preference p = findPreference(key);
        if (p instanceof CheckBoxPreference) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) p;
            checkBoxPreference.setChecked(checked);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // PreferenceClickListener.
        callback = (PreferenceClickListener) context;
    }

    /**
     * Loads the settings screen, wires its preferences and starts listening for changes
     * of the shared preferences.
     *
     * @param savedInstanceState saved state of the fragment
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_compat);
        vibratePreference = (CheckBoxPreference) findPreference("vibrate_on");
        voiceInputPreference = (CheckBoxPreference) findPreference("pref_voice_input_key");
        autoCorrectionPreference = (CheckBoxPreference) findPreference("auto_correction");
        Resources res = getResources();
        final FragmentActivity activity = getActivity();
        // Initialised here so that onResume can query VoiceInputManager.instance.
        VoiceInputManager.init(activity);
        AudioPlayer.getInstance().refresh();
        SharedPreferences shared = getPreferenceManager().getSharedPreferences();
        // Registered here and removed in onDestroy, so changes are heard for the fragment's whole
        // life, not just while its view exists.
        shared.registerOnSharedPreferenceChangeListener(this);
        // general settings
        PreferenceGroup generalPrefList = (PreferenceGroup) findPreference("general_settings");
        // The voice option is dropped when the configuration flag is false. onResume also removes
        // it when voice input is unavailable.
        if (!res.getBoolean(R.bool.config_enable_show_voice_key_option)) {
            generalPrefList.removePreference(voiceInputPreference);
        }

        SeekBarPreference vibrationDurationPreference = (SeekBarPreference) findPreference(
                "pref_vibration_duration_settings");

        if (vibrationDurationPreference != null) {
            // The seek bar dialog reads, previews, saves and resets the duration through this
            // callback.
            vibrationDurationPreference.setValueCallback(
                    new VibrationDurationCallback(shared, res));
        }
        // Gives the vibration check box and duration row their starting state.
        refreshVibrationState();
        CheckBoxPreference selectorBarPreference = (CheckBoxPreference) findPreference("pref_selector_bar");
        CheckBoxPreference pushKeySettingsPreference = (CheckBoxPreference) findPreference("pref_push_key");
        PreferenceGroup advancedPrefList = (PreferenceGroup) findPreference("pref_advanced_settings");
        // A click on the advanced group is handed to the host activity.
        advancedPrefList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                return callback.onPreferenceClick(preference);
            }
        });
        String summary = getString(R.string.prefs_sticker2_description);
        int summaryDotIndex = -1;
        int summaryLength = summary.length();
        // Strips one trailing dot, for example "Stickers." becomes "Stickers". The length check
        // leaves a lone "." unchanged.
        if (summaryLength > 1 && summary.endsWith(".")) {
            summaryDotIndex = summary.length()-1;
            summary = summary.substring(0, summaryDotIndex);
        }
        // Devices without a vibrator lose the vibrate option.
        if (!AudioPlayer.getInstance().hasVibrator()) {
            generalPrefList.removePreference(vibratePreference);
        }
    }

    @Override
    public final void onDestroy() {
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // Matches the registration in onCreatePreferences.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        if(preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ServiceSettings serviceSettings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Check boxes are reloaded from the service state each time the screen becomes visible.
        setCheckBoxChecked("vibrate_on", serviceSettings.isVibrateOn());
        setCheckBoxChecked("sound_on", ServiceSettings.isSoundOn());
        AppEventLogger.logEvent(AppContextHolder.getInstance().getContext(), "settings", "show", "page");
        if(!VoiceInputManager.instance.isAvailable()){
            ((PreferenceGroup) findPreference("general_settings")).removePreference(voiceInputPreference);
        }
        // The box is shown, then its checked state is derived from the stored threshold.
        autoCorrectionPreference.setVisible(true);
        refreshAutoCorrectionCheckbox();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final FragmentActivity context = getActivity();
        ServiceType serviceType = ServiceType.SERVICE_SETTING;
        // Without an activity, nothing is handled, because the backup request below needs a
        // context.
        if (context == null) {
            Log.w("SettingsFragment", "onSharedPreferenceChanged called before activity starts.");
            return;
        }
        if (key.equals("PREF_SHARE_FILE_NAME")) {
            return;
        }
        try {
            // These keys skip logging and service updates, but still reach the backup request and
            // the reload checks below.
            if (key.equals("pref_keyboard_layout") || key.equals("emoji_recent_keys")
                    || key.startsWith("pref_keyboard_font")
                    || key.equals("pref_apktheme_package_name")
                    || key.equals("last_user_dictionary_write_time")) {
                // Changes of these keys are not reported, only backed up below.
            } else {
                String string = "";
                // Converts the new value to text for the event log: true becomes "on", false
                // becomes "off", and any other value keeps its toString form.
                Object value = sharedPreferences.getAll().get(key);
                string = value.toString();
                // choose is true only for a boolean true value. Strings, numbers and false all
                // give false.
                boolean choose = string.equals("true");
                if(string.equals("true")){
                    string = "on";
                }else if(string.equals("false"))
                    string = "off";
                ServiceSettings serviceSettings = (ServiceSettings) ServiceManager.getService(serviceType);
                switch (key) {
                    case "popup_on":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        // The service keeps this flag as 1 or 0, and the boolean is also written
                        // to the service's own preferences.
                        serviceSettings.popupOn = choose ? 1 : 0;
                        SharedPreferences sp = serviceSettings.preferences;

                        sp.edit().putBoolean(key, choose).apply();
                        break;
                    case "auto_cap":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        serviceSettings.autoCap = choose ? 1 : 0;
                        SharedPreferences states = serviceSettings.preferences;

                        states.edit().putBoolean(key, choose).apply();
                        break;
                    case "vibrate_on":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        serviceSettings.vibrateOn = choose ? 1 : 0;
                        serviceSettings.preferences.edit().putBoolean(key, choose).apply();
                        break;
                    case "sound_on":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        serviceSettings.setSoundOn(choose);
                        break;
                    case "pref_emoji_key":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        break;
                    case "pref_push_key":
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        break;
                    case "gesture_input":
                        getActivity();
                        AppEventLogger.logItemEvent("settings_adv_settings",key,"item","n",string);
                        break;
                    case "pref_number_input_key":
                        // The new flag is stored in the service here, and the reload for this key
                        // happens after the switch.
                        serviceSettings.numberInputKeyEnabled = choose;
                        getActivity();
                        AppEventLogger.logItemEvent("settings",key,"item","n",string);
                        break;
                    case "pref_selector_bar":
                        serviceSettings.selectorBarEnabled = choose;
                        break;
                    case "auto_correction":
                        getActivity();
                        AppEventLogger.logItemEvent("settings","correction","item","n",string);
                        // Checking the box restores the threshold saved under
                        // "previous_auto_correct_status", defaulting to the modest mode.
                        // Unchecking it writes the "off" mode. Either way, the box is then
                        // re-derived from the threshold just written.
                        if(autoCorrectionPreference.isChecked()){
                            Context appContext = AppContextHolder.getInstance().getContext();
                            String modestMode = appContext.getString(R.string.auto_correction_threshold_mode_index_modest);
                            String prevStatus = PreferenceManager.getDefaultSharedPreferences(appContext).getString("previous_auto_correct_status", modestMode);
                            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("auto_correction_threshold", prevStatus).apply();
                        }else{
                            Context appContext = AppContextHolder.getInstance().getContext();
                            String offMode = appContext.getString(R.string.auto_correction_threshold_mode_index_off);
                            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("auto_correction_threshold", offMode).apply();
                        }
                        refreshAutoCorrectionCheckbox();
                        break;
                    case "auto_correction_threshold":
                        // A threshold set elsewhere updates the auto-correction box.
                        refreshAutoCorrectionCheckbox();
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Requests a backup for every change that gets this far, including the keys that skipped
        // logging.
        new BackupManager(context).dataChanged();

        getResources();

        refreshVibrationState();

        ServiceSettings serviceSettings = (ServiceSettings) ServiceManager.getService(serviceType);
        // A size change only marks the keyboard for reload. The emoji key reloads at once. The
        // number key and selector bar do both and also broadcast "action_refresh_keyboard".
        if(key.equals("keyboard_size_setting")){
            serviceSettings.needsReload = true;
        } else if(key.equals("pref_emoji_key")) {
            KeyboardManager.reload();
        }else if (key.equals("pref_number_input_key") || key.equals("pref_selector_bar")) {
            serviceSettings.needsReload = true;
            KeyboardManager.reload();
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(new Intent("action_refresh_keyboard"));
        }

        // Lets a SettingsActivity host react after every handled change.
        if(context instanceof SettingsActivity) {
            ((SettingsActivity) context).onSettingChanged();
        }
    }

    /**
     * Update the relevant preference states based on the status of the service
     */
    public final void refreshVibrationState() {
        ServiceSettings serviceSettings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // The duration row is enabled only while vibration is on, for example it is greyed out
        // once vibration is turned off.
        final boolean vibrateOn = serviceSettings.isVibrateOn();
        setCheckBoxChecked("vibrate_on", vibrateOn);
        final Preference durationPref = findPreference("pref_vibration_duration_settings");
        if (durationPref != null) {
            durationPref.setEnabled(vibrateOn);
        }
        final Preference durationPrefCompat =
                findPreference("pref_vibration_duration_settings");
        if (durationPrefCompat != null) {
            // Makes the disabled duration row also look disabled.
            durationPrefCompat.setShouldDisableView(true);
        }
        setCheckBoxChecked("sound_on", ServiceSettings.isSoundOn());
    }

    public final void refreshAutoCorrectionCheckbox() {
        Context appContext = AppContextHolder.getInstance().getContext();
        String offMode = appContext.getString(R.string.auto_correction_threshold_mode_index_off);
        String modestMode = appContext.getString(R.string.auto_correction_threshold_mode_index_modest);
        // Reads the threshold, defaulting to the modest mode. Any value other than the "off" mode
        // leaves the box checked.
        String currentMode = ServiceSettings.getAutoCorrectionThreshold(
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(appContext), modestMode);
        autoCorrectionPreference.setChecked(!offMode.equals(currentMode));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
