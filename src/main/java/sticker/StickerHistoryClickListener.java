/*
 * Shared click handler that leads from the keyboard to the entry screen for adding stickers. It
 * always builds the entry intent. Only when the focused editor's package differs from the input
 * method's own does it hide the keyboard window, show the BOARD_MENU board, record the entry
 * source, report a history add_click event and start the activity.
 */
package sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.event.params.EventTracker;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.entry.EntryActivity;

import util.BuildFlags;

import input.InputSessionManager;

import board.ClipboardKeys;

import panel.ExtraPanelController;

import fj.EventReporter;
import fj.TrackSpecUtils;

import android.text.TextUtils;

public final class StickerHistoryClickListener implements View.OnClickListener {
    public static final StickerHistoryClickListener INSTANCE = new StickerHistoryClickListener();

    @Override
    public final void onClick(View view) {
        Intent i = EntryActivity.newIntent(view.getContext(), "keyboard_history_add_sticker");
        // NEW_TASK is needed to start an activity from a context that is not an activity, and
        // CLEAR_TOP closes any activities above an existing instance of the target.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context context = view.getContext();
        if (context != null) {
            String packageName = null;
            EditorInfo editorInfo = InputSessionManager.instance.getCurrentEditorInfo();
            if (editorInfo != null) {
                packageName = editorInfo.packageName;
            }
            // Nothing is launched when the focused editor's package equals the input method's own
            // package.
            if (!TextUtils.equals(packageName, LatinIME.instance != null ? LatinIME.instance.getPackageName() : null)) {
                LatinIME.instance.hideWindow();
                ExtraPanelController.showBoard(ClipboardKeys.BOARD_MENU, null);
                BuildFlags.entrySource = "keyboard_history_add_sticker";

                TrackSpec specs = new TrackSpec();
                specs.putExtra("source", "sticker");
                EventTracker.EventParams params = TrackSpecUtils.buildInstalledBundle(App.getContext());
                TrackSpecUtils.attachSpec(params, specs);
                EventReporter.reportEvent("history", "add_click", params);
                view.getContext().startActivity(i);
            }
        }
    }
}
