/*
 * Lays out and themes the keyboard using the panel controller's current views. reloadKeyboard
 * reads the size, number row and split mode from preferences and settings, then picks one of three
 * layouts for the input panel. refreshKeyboard reloads the pack themes, repaints the root view and
 * then calls reloadKeyboard, so every theme refresh is followed by a layout pass.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import board.ClipboardKeys;
import floating.FloatingUtils;
import inputboard.ExtraPanel;
import layout.KeyboardLayoutManager;
import panel.ExtraPanelController;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import theme.ThemeManager;

/** Builds the keyboard's keys from the settings and the layout mode, and applies the theme. */
public final class KeyboardSwitcher {
    public final LatinIME keyboard;

    public KeyboardSwitcher(LatinIME keyboard) {
        this.keyboard = keyboard;
    }

    /** Lays the keys out again: number row, split keys, key height, one-hand or floating width. */
    public void reloadKeyboard() {
        InputRootView root = ExtraPanelController.getInputView();
        KeyboardView keyboardView = ExtraPanelController.getKeyboardView();
        // Before the input view or the keyboard view exists there is nothing to lay out, so the
        // call does nothing.
        if (root == null || keyboardView == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(keyboard);
        ServiceSettings settings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        boolean floating = FloatingUtils.isFloatingMode();
        // Without a saved size, the keys keep 100 percent height.
        keyboardView.heightPercent = prefs.getInt("keyboard_size_setting", 100);
        // Split keys need support, the split setting and a docked keyboard. Floating mode turns
        // split off even when the user has chosen it.
        keyboardView.setLayout(prefs.getBoolean("pref_number_input_key", false),
                ExtraPanelController.isSplitSupported() && settings.isSplitMode() && !floating);
        root.setFloating(floating);
        ExtraPanel input = (ExtraPanel) ExtraPanelController.getPanel(ClipboardKeys.BOARD_INPUT);
        if (input != null) {
            // Floating takes priority over one-hand: with both on, the panel gets the floating
            // layout at the layout manager's scale.
            if (floating) {
                input.onFloatingLayout(KeyboardLayoutManager.getInstance().getFloatingScale());
            } else if (ServiceSettings.isOneHandMode()) {
                input.onOneHandLayout();
            } else {
                input.onNormalLayout();
            }
        }
    }

    /** Reads the applied theme again and redraws the keyboard with it. */
    public void refreshKeyboard() {
        ThemeManager.Holder.INSTANCE.refreshPackThemes();
        InputRootView root = ExtraPanelController.getInputView();
        if (root != null) {
            root.applyTheme();
        }
        reloadKeyboard();
    }
}
