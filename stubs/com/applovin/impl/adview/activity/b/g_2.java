// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class g_2 {
    public static void n(com.applovin.impl.adview.activity.b.g_2 p0) {
    }

    public static void o(com.applovin.impl.adview.activity.b.g_2 p0) {
    }
}
