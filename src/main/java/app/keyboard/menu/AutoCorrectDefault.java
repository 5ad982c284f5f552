/*
 * Supplies the auto-correct switch's starting state by comparing the stored auto-correction
 * threshold string with the off index string.
 */
package app.keyboard.menu;

import android.preference.PreferenceManager;

import com.ikeyboard.theme.cool.dark.girl.R;

import appcontext.AppContextHolder;

import menuitem.SwitchMenuItem;

import settings.ServiceSettings;

public final class AutoCorrectDefault implements SwitchMenuItem.DefaultValueProvider {
    @Override
    public boolean getDefaultValue() {
        String off = AppContextHolder.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_off);
        String status = ServiceSettings.getAutoCorrectThreshold(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext()),
                AppContextHolder.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest));
        // This is false only when the stored threshold exactly equals the off index. Any other
        // string counts as on.
        if (status.equals(off)) {
            return false;
        }
        return true;
    }
}
