package board;

/**
 * The keyboard's boards (BOARD_*: one at a time fills the area under the toolbar) and extras
 * (EXTRA_*: strips shown above the board).
 */
public enum ClipboardKeys {
    BOARD_INPUT,
    BOARD_MENU,
    BOARD_LAYOUT,
    BOARD_CLIPBOARD,
    BOARD_THEME,
    /** The sticker part's panel; shown when that part registers its factory. */
    BOARD_STICKER,
    /** The cool-font part's panel; shown when that part registers its factory. */
    BOARD_COOL_FONT,
    EXTRA_CLIPBOARD;

    public boolean isExtra() {
        return name().startsWith("EXTRA_");
    }
}
