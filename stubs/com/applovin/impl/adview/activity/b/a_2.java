// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class a_2 {
    public static void f(com.applovin.impl.adview.activity.b.a_2 p0, android.view.View p1) {
    }

    public static void e(com.applovin.impl.adview.activity.b.a_2 p0, String p1) {
    }

    public static void d(com.applovin.impl.adview.n_2 p0, Runnable p1) {
    }

    public static class b_2 {
        public static void a(b_2 p0) {
        }
    }
}
