/*
 * Connects a seek bar to the key-press volume, converting between the bar's integer scale and a
 * float volume: bar value v stands for volume v / 100. getCurrentValue reads the live volume from
 * the settings service, saveValue writes a float to the given key, and getDefaultValue parses the
 * default from a resource array.
 */
package sticker.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.preference.SeekBarPreference;
import util.Logger;
import util.ResourceUtils;
import settings.ServiceSettings;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;

public final class KeypressVolumeCallback implements SeekBarPreference.ValueCallback {
    public final SharedPreferences preferences;
    public final Resources resources;
    public final AudioManager audioManager;

    public KeypressVolumeCallback(SharedPreferences preferences, Resources resources, AudioManager audioManager) {
        this.preferences = preferences;
        this.resources = resources;
        this.audioManager = audioManager;
    }

    @Override
    public String formatValue(int value) {
        // Negative values show the system-default label instead of a number.
        if (value < 0) {
            return resources.getString(R.string.settings_system_default);
        }
        return Integer.toString(value);
    }

    @Override
    public void previewValue(int value) {
        // For example, 50 plays the standard key click at volume 0.5.
        float volume = value / 100.0f;
        audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
    }

    @Override
    public int getCurrentValue() {
        ServiceSettings settings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        settings.getKeypressVolume();
        // For example, a stored volume of 0.255 gives 25, because the cast truncates.
        return (int) (100 * settings.getKeypressVolume());
    }

    @Override
    public void saveValue(int value, String saveKey) {
        // Stored as a float on the same 0–1 scale that getCurrentValue multiplies back by 100.
        float volume = value / 100.0f;
        preferences.edit().putFloat(saveKey, volume).apply();
    }

    @Override
    public void resetValue(String resetKey) {
        preferences.edit().remove(resetKey).apply();
    }

    @Override
    public int getDefaultValue() {
        float volume = 0.0f;
        // If the resource value cannot be parsed, the error is logged and the default stays 0.0,
        // so 0 is returned.
        try {
            volume = Float.parseFloat(ResourceUtils.getArrayValue(
                    resources, R.array.keypress_volumes));
        } catch (Exception e) {
            Logger.error(e);
        }
        return (int) (100 * volume);
    }
}
