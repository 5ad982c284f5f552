/*
 * Holds one flag, set by init, saying whether any installed activity answers the
 * speech-recognition intent; isAvailable only reads that flag.
 */
package input;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

/** Voice input is available when the device has a speech recognizer. */
public final class VoiceInputManager {
    public static VoiceInputManager instance = new VoiceInputManager();

    private boolean available;

    public static void init(Context context) {
        // A null context leaves the flag as it was, which is false if init never ran.
        if (context != null) {
            instance.available = !context.getPackageManager()
                    .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
        }
    }

    public boolean isAvailable() {
        return available;
    }
}
