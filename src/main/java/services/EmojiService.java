package services;

/** The keyboard's emoji service: remembers that the emoji style changed, so the panel reloads it. */
public final class EmojiService {
    public boolean styleChanged;

    public void markStyleChanged(boolean changed) {
        styleChanged = changed;
    }
}
