package menuitem;

import board.ClipboardKeys;
import panel.ExtraPanelController;
import reddot.RedDotManager;

/** The menu's theme item: opens the keyboard's theme lists and clears the theme red dot. */
public class ThemeMenuItem extends MenuItem {

    public interface OnClickListener {
        default void onClick(ThemeMenuItem item) {
            RedDotManager.clear(RedDotManager.RedDot.RD_KB_THEME);
            ExtraPanelController.showBoard(ClipboardKeys.BOARD_THEME, null);
        }
    }

    public OnClickListener onClickListener;
    public Object callback;

    @Override
    protected void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }
}
