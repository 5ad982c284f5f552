// Stand-in for the Vungle SDK (not served by any registry): only what the app's dispatch classes
// name. The stand-in never schedules these callbacks, so they do nothing.
package com.vungle.ads;

public class b_2$c {
    public static void a(android.widget.ImageView p0, android.graphics.Bitmap p1) {
    }
}
