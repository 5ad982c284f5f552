package com.facebook.internal;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
public final class q_2 {
    // A JSON array's items as strings.
    public static List<String> e(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
