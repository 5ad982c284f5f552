// Stand-in for Firebase Sessions (not served): its session-event encoder as R8 renamed it inside
// the app (l9.s_2.b, a(event) gives the event's JSON). Only what the app's merged lambda classes name.
package l9;

import org.json.JSONObject;

public final class s_2 {
    public static final Encoder b = new Encoder();

    private s_2() {
    }

    public static final class Encoder {
        public String a(r_2 event) {
            return new JSONObject(java.util.Collections.singletonMap("session_id", event.a)).toString();
        }
    }
}
