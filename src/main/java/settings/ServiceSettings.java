/*
 * Each instance holds one SharedPreferences and caches some values in fields. The static methods
 * fetch the preferences again on every call, so both kinds read and write the same file. Several
 * methods only forward to another under a second name. Writes use apply, so they reach memory at
 * once and disk later.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import appcontext.AppContextHolder;

/**
 * The keyboard's settings, kept in the default shared preferences. The int fields cache a
 * preference as 1 or 0, with -1 for "not read yet".
 */
public final class ServiceSettings {
    /**
     * Initialised first, because the two boolean fields below read from it as they are declared,
     * in declaration order.
     */
    public final SharedPreferences preferences = prefs();
    public int vibrateOn = -1;
    public int popupOn = -1;
    public int autoCap = -1;
    public int autoCorrectModeCache = -1;
    public int autoCorrectThresholdCache = -1;
    public int floatModePortrait = -1;
    public int floatModeLandscape = -1;
    /**
     * Read once when the instance is built; later changes to these preferences are not seen
     * through these fields.
     */
    public boolean numberInputKeyEnabled = preferences.getBoolean("pref_number_input_key", false);
    public boolean selectorBarEnabled = preferences.getBoolean("pref_selector_bar", true);
    /** Set when a change needs the keyboard rebuilt. */
    public boolean needsReload;
    public String defaultEmojiStyle = "default";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
    }

    /**
     * Reads vibrate_on once and caches it as 1 or 0; the cached value is returned until vibrateOn
     * is set back to -1.
     */
    public boolean isVibrateOn() {
        if (vibrateOn == -1) {
            vibrateOn = preferences.getBoolean("vibrate_on", true) ? 1 : 0;
        }
        return vibrateOn > 0;
    }

    public void setSoundOn(boolean on) {
        preferences.edit().putBoolean("sound_on", on).apply();
    }

    public void setSoundEnabled(boolean on) {
        setSoundOn(on);
    }

    public static boolean isSoundOn() {
        return prefs().getBoolean("sound_on", false);
    }

    /** Key-press volume from 0 to 1; negative means the system default. */
    public float getKeypressVolume() {
        return preferences.getFloat("pref_keypress_sound_volume", -1f);
    }

    public float getVolume() {
        return getKeypressVolume();
    }

    public boolean isSplitMode() {
        return preferences.getBoolean("pref_split_keyboard_mode", false);
    }

    public void setSplitMode(boolean split) {
        preferences.edit().putBoolean("pref_split_keyboard_mode", split).apply();
    }

    public String getEmojiStyle() {
        // Falls back to defaultEmojiStyle as it is at call time, so changing that field changes
        // the default.
        return preferences.getString("pref_emoji_style", defaultEmojiStyle);
    }

    public void setEmojiStyle(String style) {
        preferences.edit().putString("pref_emoji_style", style).apply();
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("pref_one_hand_keyboard_mode", false);
    }

    public static void setOneHandMode(Boolean oneHand) {
        // putBoolean unboxes the argument, so a null oneHand throws a NullPointerException.
        prefs().edit().putBoolean("pref_one_hand_keyboard_mode", oneHand).apply();
    }

    /** The keyboard is wide in landscape. */
    public static boolean isWideLayout() {
        Context context = AppContextHolder.getInstance().getContext();
        // Uses the configuration of the held context at the moment of the call.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The layout menu spaces its markers further apart on a wide keyboard. */
    public static boolean isEnlargedMargin() {
        return isWideLayout();
    }

    public static String getSoundName(String defaultName) {
        return prefs().getString("pref_sound_name", defaultName);
    }

    public static void setSoundName(String name) {
        prefs().edit().putString("pref_sound_name", name).apply();
    }

    public static void saveSoundName(String name) {
        setSoundName(name);
    }

    /**
     * prefs comes from the caller, so this may read a different file from the instance's own
     * preferences.
     */
    public static String getAutoCorrectThreshold(SharedPreferences prefs, String defaultValue) {
        return prefs.getString("auto_correction_threshold", defaultValue);
    }

    public static String getAutoCorrectionThreshold(SharedPreferences prefs, String defaultValue) {
        return getAutoCorrectThreshold(prefs, defaultValue);
    }

    /** Vibration length in ms; the default when none is stored. */
    public static int getVibrationDuration(SharedPreferences prefs, Resources res) {
        // A stored 0 is kept. Only a negative value, including the -1 given for a missing key,
        // falls back to the default.
        int duration = prefs.getInt("pref_vibration_duration_settings", -1);
        return duration >= 0 ? duration : getDefaultVibrationDuration(res);
    }

    /** -1: the system's own vibration length. */
    public static int getDefaultVibrationDuration(Resources res) {
        // res is not read, so getVibrationDuration returns -1 whenever no non-negative value is
        // stored.
        return -1;
    }
}
