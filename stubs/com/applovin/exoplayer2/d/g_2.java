// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void c(a_2 p0, com.applovin.exoplayer2.d.g_2 p1) {
        }
        public static void d(a_2 p0, com.applovin.exoplayer2.d.g_2 p1) {
        }
        public static void e(a_2 p0, com.applovin.exoplayer2.d.g_2 p1) {
        }
        public static void f(a_2 p0, com.applovin.exoplayer2.d.g_2 p1) {
        }
    }
}
