/*
 * Handles two kinds of click. Action 1 opens the clipboard board from the toolbar. Action 0 closes
 * the clipboard tip panel. Both are shared instances kept in static fields.
 */
package clipboard;

import android.view.View;

import launcher.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;

import panel.ExtraPanelController;

import board.ClipboardKeys;

import sync.ClipboardSyncHelper;

import com.bralerix.event.app.AppEventLogger;

import clipboard.SessionTracker;

import appcontext.AppContextHolder;

public final class ClipboardActionListener implements View.OnClickListener {
    public static final ClipboardActionListener clipboardListener = new ClipboardActionListener(1);
    public static final ClipboardActionListener cancelListener = new ClipboardActionListener(0);

    public ClipboardActionListener(int action) {
        this.action = action;
    }

    public final int action;

    @Override
    public void onClick(View v) {
        // Any action other than 0 falls into the default label, which shares the clipboard branch
        // with case 1.
        switch (this.action) {
            default:
            case 1: //clipboard
                // While ActivityLauncher.isBlocked is set, nothing runs: no sync, board, refresh
                // or report.
                if(ActivityLauncher.isBlocked) break;

                ClipboardSyncHelper.sync();

                ExtraPanelController.showBoard(ClipboardKeys.BOARD_CLIPBOARD, null);

                AppContextHolder.getInstance().refresh();

                AppEventLogger.report("toolbar", "clipboard", "click", null);
                break;
            case 0: //cancel
                ExtraPanelController.removeExtra(ClipboardKeys.EXTRA_CLIPBOARD);
                // Setting lastCopyTime to 0 clears the copy time recorded in the shared
                // SessionTracker.
                SessionTracker.getInstance().lastCopyTime = 0L;
                androidx.appcompat.graphics.drawable.a_2.i(7, null, EventBus.getDefault());
                AppEventLogger.EventParams params = new AppEventLogger.EventParams();
                params.put("channel", "click");
                AppEventLogger.logEvent("copy_paste_tip", "cancel", "click", params);
                break;
        }
    }
}
