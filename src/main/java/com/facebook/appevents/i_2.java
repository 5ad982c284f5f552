package com.facebook.appevents;

/**
 * App-wide values read by the network and consent code: M is the user key sent with content
 * requests (null until known), J the debug flag.
 */
public final class i_2 {
    public static String M;
    public static boolean J = false;
}
