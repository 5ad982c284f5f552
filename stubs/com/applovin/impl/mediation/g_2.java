// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.mediation;

public class g_2 {
    public static void p(com.applovin.impl.mediation.g_2 p0, com.applovin.impl.mediation.b.a_2 p1, android.app.Activity p2) {
    }

    public static void e(com.applovin.impl.mediation.g_2 p0, Runnable p1, com.applovin.impl.mediation.b.a_2 p2) {
    }
}
