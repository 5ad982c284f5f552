/*
 * Adds the text of the system clipboard's first item to SessionTracker, stamped with
 * elapsedRealtime. Nothing is added when the service, clip or text is missing.
 */
package sync;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;

import appcontext.AppContextHolder;
import clipboard.SessionTracker;

/** Takes the system clipboard's current text into the keyboard's clipboard history. */
public final class ClipboardSyncHelper {
    private ClipboardSyncHelper() {
    }

    public static void sync() {
        Context context = AppContextHolder.getInstance().getContext();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Only item 0 counts; an item without text, such as a URI-only one, is skipped.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            SessionTracker.getInstance().addClip(clip.getItemAt(0).getText().toString(), SystemClock.elapsedRealtime());
        }
    }
}
