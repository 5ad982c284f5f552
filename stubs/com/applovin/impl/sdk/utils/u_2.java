// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk.utils;

public class u_2 {
    public static void f(com.applovin.impl.sdk.utils.u_2.a_2 p0) {
    }

    public static class a_2 {
    }
}
