package sticker.ui;

/** Flags of the touch under way on the sticker screens; 0 when none. */
public final class TouchState {
    public static int flags;

    private TouchState() {
    }
}
