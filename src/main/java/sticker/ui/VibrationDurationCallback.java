package sticker.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.preference.SeekBarPreference;
import input.AudioPlayer;
import settings.ServiceSettings;

/**
     * Seek bar callback for the key-press vibration duration.
     */
    public final class VibrationDurationCallback implements SeekBarPreference.ValueCallback {

        public final SharedPreferences preferences;
        public final Resources resources;

        public VibrationDurationCallback(SharedPreferences preferences, Resources resources) {
            this.preferences = preferences;
            this.resources = resources;
        }

    /**
     * Formats a vibration duration in milliseconds, or the system default label
     * for negative values.
     *
     * @param value The vibration duration in milliseconds
     * @return The duration as display text
     */
    @Override
    public String formatValue(int value) {
        if (value < 0) {
            return resources.getString(R.string.settings_system_default);
        }
        // A value such as 40 is formatted with the milliseconds abbreviation resource.
        return resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
    }

        /**
     * Vibrates once for the given duration as a preview.
     *
     * @param value duration in milliseconds
     */
    @Override
    public void previewValue(int value) {
        // The bar value is used directly as milliseconds, with no scaling.
        AudioPlayer.getInstance().vibrate(value);
    }

    /**
     * Access {@link ServiceSettings#getVibrationDuration(SharedPreferences, Resources)}
     * Returns the stored vibration duration
     *
     * @return integer
     */
    @Override
    public int getCurrentValue() {
        return ServiceSettings.getVibrationDuration(preferences, resources);
    }

    /**
     * Stores the chosen vibration duration under the given key
     *
     * @param value {@code int}
     * @param saveKey {@link String}
     */
    @Override
    public void saveValue(int value, String saveKey) {
        // Stored as an int count of milliseconds, unscaled. The key-press volume, by contrast,
        // stores a float fraction.
        preferences.edit().putInt(saveKey, value).apply();
    }

    /**
     * Receive the default vibration duration
     * Access {@link ServiceSettings#getDefaultVibrationDuration(Resources)}
     *
     * @return default duration
     */
    @Override
    public int getDefaultValue() {
        return ServiceSettings.getDefaultVibrationDuration(resources);
    }

    /**
     * Removes the stored vibration duration under the given key
     *
     * @param resetKey {@link String}
     */
    @Override
    public void resetValue(String resetKey) {
        // Removes the key rather than writing a value, so nothing stays stored under it.
        preferences.edit().remove(resetKey).apply();
    }

}
