/*
 * Closes the keyboard and its board menu, then starts EntryActivity from the application context
 * with the "keyboard_sound" argument and a from_third_sound flag.
 */
package app.sound;

import android.content.Intent;
import android.view.View;

import appcontext.AppContextHolder;

import board.ClipboardKeys;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.entry.EntryActivity;

import panel.ExtraPanelController;

public final class OpenSoundEntryListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LatinIME latinIME = LatinIME.instance;
        // The window is hidden first, so the keyboard is gone before the activity appears.
        latinIME.hideWindow();
        ExtraPanelController.close(ClipboardKeys.BOARD_MENU);
        Intent intent = EntryActivity.newIntent(AppContextHolder.getInstance().getContext(), "keyboard_sound");
        // NEW_TASK is needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_third_sound", true);
        AppContextHolder.getInstance().getContext().startActivity(intent);
    }
}
