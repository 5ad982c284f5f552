// Stand-in for Firebase Messaging (not served by any registry):
// com.google.firebase.messaging.FirebaseMessaging, with only the members that the app's dispatch
// classes read (obfuscated names: d the context, o the token store, a() the blocking token
// read, e() the store subtype, g the auto-init switch, k the installation id source). The
// stand-in has no server: the token is a fixed local one.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    private static final String TOKEN = "local-fcm-token";

    public static a_2 o;

    public final Context d;
    /** The Firebase app. */
    public final w7.e_2 a = new w7.e_2();
    public final AutoInit g = new AutoInit();
    public final Installations k = new Installations();

    private FirebaseMessaging(Context context) {
        d = context;
    }

    /** The token store of this context. */
    public static synchronized a_2 d(Context context) {
        if (o == null) o = new a_2(context);
        return o;
    }

    /** blockingGetToken */
    public String a() {
        return TOKEN;
    }

    /** The token store's subtype: the default app's is empty. */
    public String e() {
        return "";
    }

    public static final class AutoInit {
        /** isEnabled */
        public boolean b() {
            return false;
        }
    }

    public static final class Installations {
        /** The installation id. */
        public String a() {
            return "local-installation";
        }
    }
}
