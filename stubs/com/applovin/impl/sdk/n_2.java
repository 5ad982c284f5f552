// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk;

public class n_2 {
    public static void g(com.applovin.impl.sdk.n_2 p0, String p1) {
    }

    public static void i(com.applovin.impl.sdk.n_2 p0, com.applovin.sdk.AppLovinSdk.SdkInitializationListener p1) {
    }
}
