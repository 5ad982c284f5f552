// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class e_2 {
    public static void n(com.applovin.impl.adview.activity.b.e_2 p0) {
    }

    public static void p(com.applovin.impl.adview.activity.b.e_2 p0) {
    }

    public void tj() {
    }
}
