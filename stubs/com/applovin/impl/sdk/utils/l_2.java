// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk.utils;

public class l_2 {
    public static void c(String p0, com.applovin.impl.sdk.n_2 p1, android.widget.ImageView p2) {
    }

    public static void d(android.net.Uri p0, android.widget.ImageView p1) {
    }

    public static void e(android.widget.ImageView p0, android.net.Uri p1) {
    }
}
