// Stand-in for the Vungle SDK (not served by any registry): only what the app's dispatch classes
// name. The stand-in never schedules these callbacks, so they do nothing.
package com.vungle.ads;

public class b_2$b {
    public static void a(com.vungle.ads.b_2 p0) {
    }
}
