// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk.e;

public class p_2 {
    public static void a(com.applovin.impl.sdk.e.p_2 p0) {
    }
}
