/*
 * Returns a context's default shared preferences through one static call; the private constructor
 * prevents instances.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The app's shared preferences. */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
