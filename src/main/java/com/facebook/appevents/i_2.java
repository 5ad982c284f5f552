package com.facebook.appevents;

/**
 * App-wide values read by the network and consent code: M is the user key sent with content
 * requests (null until known), J the debug flag; o writes a debug line while J is on.
 */
public final class i_2 {
    public static String M;
    public static boolean J = false;

    public static void o(String message) {
        if (J) {
            android.util.Log.d("App", message);
        }
    }
}
