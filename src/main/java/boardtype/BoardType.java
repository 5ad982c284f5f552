package boardtype;

import board.ClipboardKeys;

/** The boards the menu closes, by the name it uses. */
public final class BoardType {
    public static final ClipboardKeys BOARD_MENU = ClipboardKeys.BOARD_MENU;

    private BoardType() {
    }
}
