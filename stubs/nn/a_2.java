// Stand-in for the Singular SDK (obfuscated nn.*/on.*, not served by any registry):
// nn.a_2 is the Singular class. Events and ad revenue are written to the log.
package nn;

import android.util.Log;

import org.json.JSONObject;

public final class a_2 {
    private static final String TAG = "Singular";

    /** The SDK's running instance (Singular's singular field). */
    public static final Instance b = new Instance();

    private a_2() {
    }

    /** isInitialized */
    public static boolean d() {
        return true;
    }

    /** adRevenue */
    public static void a(b_2 data) {
        Log.i(TAG, "adRevenue " + data);
    }

    /** eventJSON */
    public static void eventJSON(String name, JSONObject args) {
        Log.i(TAG, "event " + name + " " + args);
    }

    /** reportException */
    public static void e(Throwable error) {
        Log.w(TAG, "exception", error);
    }

    public static final class Instance {
        /** logEvent(name, extra) */
        public void d(String name, String extra) {
            Log.i(TAG, "event " + name + (extra == null ? "" : " " + extra));
        }
    }
}
