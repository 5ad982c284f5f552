/*
 * Builds a settings screen from an XML resource and then appends two preferences in code, both
 * keyed with keyPrefix: a list that picks the auto-correction threshold and a check box for
 * next-word prediction. The check box is enabled only while the threshold is not the "off" mode.
 * refreshNextWordPredictionState applies that rule once when the check box is built, and again on
 * each change of the threshold key, through the listener registered at the end of
 * onActivityCreated and removed in onDestroyView.
 */
package sticker.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.preference.SeekBarPreference;
import appcontext.AppContextHolder;

public class AutoCorrectionThresholdFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must be set before onActivityCreated, because it builds both runtime keys and the key
     * compared in onSharedPreferenceChanged. If null, the keys would start with "null".
     */
    public String keyPrefix;
    public ListPreference autoCorrectionThresholdPreference;
    public CheckBoxPreference nextWordPredictionPreference;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String entryPrefix = keyPrefix;
        // Both the local and the field are assigned here, because refreshNextWordPredictionState
        // reads the field.
        Preference autoCorrectThresholdPref = autoCorrectionThresholdPreference = new ListPreference(getContext());
        autoCorrectThresholdPref.setKey(entryPrefix + "_auto_correction_threshold");
        autoCorrectThresholdPref.setPersistent(true);
        autoCorrectThresholdPref.setTitle(R.string.auto_correction);
        autoCorrectionThresholdPreference.setEntries(R.array.auto_correction_threshold_modes);
        autoCorrectionThresholdPreference.setEntryValues(R.array.auto_correction_threshold_mode_indexes);
        // Selects the second entry value as the list's starting value, so getValue has something
        // to compare when the check box state is first refreshed.
        autoCorrectionThresholdPreference.setValueIndex(1);
        autoCorrectThresholdPref.setSummary(R.string.auto_correction_summary);
        getPreferenceScreen().addPreference(autoCorrectThresholdPref);

        Preference nextWordPredictionPref = nextWordPredictionPreference = new CheckBoxPreference(getContext());
        nextWordPredictionPref.setKey(entryPrefix + "_next_word_prediction");
        nextWordPredictionPref.setPersistent(true);
        nextWordPredictionPref.setTitle(R.string.bigram_prediction);
        nextWordPredictionPref.setSummary(R.string.bigram_prediction_summary);
        // Runs before the check box is added, so it appears with the right enabled state from the
        // start.
        refreshNextWordPredictionState();
        getPreferenceScreen().addPreference(nextWordPredictionPref);

        // Registered only after both fields exist, because the callback dereferences them.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Seek bar preferences open their own dialog against this fragment. Every other type falls
        // back to the default dialog handling.
        if(preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String s) {
        addPreferencesFromResource(R.xml.prefs_language_settings);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the prefixed threshold key triggers a refresh. For example, with prefix "en", only
        // "en_auto_correction_threshold" matters.
        if (key.equals(keyPrefix + "_auto_correction_threshold")) {
            refreshNextWordPredictionState();
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        setDividerHeight(0);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so no callback reaches a fragment
        // without a view.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    public final void refreshNextWordPredictionState() {
        Resources res = AppContextHolder.getInstance().getContext().getResources();
        String offMode = res.getString(R.string.auto_correction_threshold_mode_index_off);
        String currentMode = autoCorrectionThresholdPreference.getValue();
        // Disables the check box when the stored list value equals the "off" mode string, and
        // enables it for any other value.
        nextWordPredictionPreference.setEnabled(!currentMode.equals(offMode));
    }
}
