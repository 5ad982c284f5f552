// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class a_2$3 {
    public static void a(com.applovin.impl.adview.activity.b.a_2$3 p0) {
    }
}
