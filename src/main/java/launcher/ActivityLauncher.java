package launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

/** Starts activities for a result, and knows when the try-out screen is in front. */
public final class ActivityLauncher {
    /**
     * True while the keyboard try-out screen is visible; the keyboard then opens no other screen
     * (its clipboard button does nothing).
     */
    public static boolean isBlocked;

    private ActivityLauncher() {
    }

    /** Launches the intent; an intent that no app can handle is logged and dropped. */
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ActivityLauncher", "no activity for " + intent, e);
        }
    }

    public static void setTryoutVisible(boolean visible) {
        isBlocked = visible;
    }
}
