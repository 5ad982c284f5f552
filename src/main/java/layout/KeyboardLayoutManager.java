/*
 * Stores floating-keyboard settings in the default shared preferences and, after each change,
 * rebuilds the running keyboard when one exists. The floating flag has one key per orientation,
 * picked from the current configuration on each call, while the width percent has a single key for
 * both. Turning the flag on or off also clears the settings service's per-orientation cache and
 * resets the sticker helper before the rebuild.
 */
package layout;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.LatinIME;

import appcontext.AppContextHolder;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import sticker.StickerHelper;

/**
 * Turns the floating keyboard on or off for the current orientation (preferences
 * pref_float_keyboard_mode_port / _land) and keeps its width, in percent of the screen.
 */
public final class KeyboardLayoutManager {
    public static final String KEY_FLOAT_SCALE = "pref_float_keyboard_scale";
    private static final KeyboardLayoutManager INSTANCE = new KeyboardLayoutManager();

    public static KeyboardLayoutManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
    }

    public static String floatModeKey() {
        Context context = AppContextHolder.getInstance().getContext();
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        return portrait ? "pref_float_keyboard_mode_port" : "pref_float_keyboard_mode_land";
    }

    public void setFloatingEnabled(boolean enabled) {
        prefs().edit().putBoolean(floatModeKey(), enabled).apply();
        // The settings service caches the mode per orientation (see MiscUtils.isFloatKeyboardMode).
        ServiceSettings settings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Both orientations' cached values are cleared, though only the current orientation's
        // preference was written.
        settings.floatModePortrait = -1;
        settings.floatModeLandscape = -1;
        StickerHelper.reset();
        if (LatinIME.instance != null) {
            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
        }
    }

    public int getFloatingScale() {
        // Gives 80 percent when nothing has been stored yet.
        return prefs().getInt(KEY_FLOAT_SCALE, 80);
    }

    public void setFloatingScale(int percent) {
        prefs().edit().putInt(KEY_FLOAT_SCALE, percent).apply();
        if (LatinIME.instance != null) {
            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
        }
    }
}
