// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call (the
// instrument error report, c3.a_2): a is the report's file name, b its message, c its time in
// seconds; toString is what gets saved. Only the members named there.
package c3;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final String a;
    public final String b;
    public final Long c;

    public a_2(String message) {
        c = System.currentTimeMillis() / 1000;
        b = message;
        a = "error_log_" + c + ".json";
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("timestamp", c).put("error_message", b).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
