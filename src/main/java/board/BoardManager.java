package board;

import android.view.View;

import boardtype.BoardType;
import panel.ExtraPanelController;

/** The menu's view of the keyboard's boards (see ExtraPanelController). */
public final class BoardManager {
    private BoardManager() {
    }

    public static View getInputView() {
        return ExtraPanelController.getInputView();
    }

    public static void closeBoard(ClipboardKeys board) {
        ExtraPanelController.close(board);
    }
}
