// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk;

public class r_2 {
    public static void a(com.applovin.impl.sdk.r_2 p0, com.applovin.impl.sdk.r_2.a_2 p1, java.util.Map p2) {
    }

    public static class a_2 {
    }
}
