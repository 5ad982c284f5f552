// Stand-in for the Vungle SDK (not served by any registry): only what the app's dispatch classes
// name. The stand-in never schedules these callbacks, so they do nothing.
package com.vungle.ads;

public class b_2 {
    public static void d(com.vungle.ads.b_2 p0, android.view.View p1) {
    }

    public static void e(com.vungle.ads.b_2 p0, android.view.View p1) {
    }

    public static void f(com.vungle.ads.b_2 p0, android.view.View p1) {
    }
}
