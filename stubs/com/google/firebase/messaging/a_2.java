// Stand-in for Firebase Messaging (not served by any registry):
// its token store (obfuscated com.google.firebase.messaging.a_2): a holds the preferences,
// a(subtype, entity) the key of a token; a_2.a_3 is a stored token (a: the token, a(...) its
// JSON encoding).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public final SharedPreferences a;

    a_2(Context context) {
        a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public String a(String subtype, String authorizedEntity) {
        return subtype + "|T|" + authorizedEntity + "|*";
    }

    public static class a_3 {
        public final String a;

        public a_3(String token) {
            a = token;
        }

        public static String a(String token, String appVersion, long timestamp) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
