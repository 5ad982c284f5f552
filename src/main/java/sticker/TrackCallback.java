package sticker;

/** Hears what a keyboard sticker panel shows; the recent-sticker panel reports through its own events. */
public interface TrackCallback {
}
