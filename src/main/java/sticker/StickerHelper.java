package sticker;

import board.ClipboardKeys;
import panel.ExtraPanelController;

/** The keyboard's sticker panel. */
public final class StickerHelper {
    private StickerHelper() {
    }

    /** Drops the sticker panel, so that it is built again for the keyboard's new layout. */
    public static void reset() {
        ExtraPanelController.removePanel(ClipboardKeys.BOARD_STICKER);
    }
}
