package app.keyboard.menu;

import android.preference.PreferenceManager;

import com.ikeyboard.theme.cool.dark.girl.R;

import app.AppContext;

import menuitem.SwitchMenuItem;

import setting.SettingService;

public final class AutoCorrectDefault implements SwitchMenuItem.DefaultValueProvider {
    @Override
    public boolean getDefaultValue() {
        // The switch shows on for any threshold except the off index. A missing threshold is read
        // as the modest index, so the default is on.
        String off = AppContext.getInstance().getContext().getResources().getString(R.string.auto_correction_threshold_mode_index_off);
        String status = SettingService.getAutoCorrectThreshold(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()),
                AppContext.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest));
        if (status.equals(off)) {
            return false;
        }
        return true;
    }
}
