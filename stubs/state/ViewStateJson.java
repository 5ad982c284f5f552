// Stand-in for the Mintegral SDK's Open Measurement view-state JSON helper used by view/tree.
package state;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewStateJson {
    private ViewStateJson() {
    }

    /** Switch map from an output state (0 present, 1 none, 2 unknown) to its case; case 1 is "no output device". */
    public static final class StatusMapping {
        public static final int[] cases = {0, 1, 0};
    }

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
