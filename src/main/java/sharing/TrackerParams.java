/*
 * Builds a plain-text ACTION_SEND intent, wraps it in a system chooser and starts that chooser
 * from the given context.
 */
package sharing;

import android.content.Context;
import android.content.Intent;

/** Sharing a text through the system's share sheet. */
public final class TrackerParams {
    private TrackerParams() {
    }

    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
