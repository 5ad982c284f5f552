package picker;

import android.net.Uri;

/** Picks a piece of content; the listener gets the picked URI. */
public final class ContentPicker {
    public OnPickedListener listener;

    public interface OnPickedListener {
        void onPicked(Uri uri);
    }
}
