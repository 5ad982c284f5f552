// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.m;

public class n_2 {
    public static class a_2 {
        public static void b(a_2 p0, String p1) {
        }
        public static void c(a_2 p0, com.applovin.exoplayer2.c.e_2 p1) {
        }
        public static void g(a_2 p0, com.applovin.exoplayer2.c.e_2 p1) {
        }
        public static void i(a_2 p0, com.applovin.exoplayer2.v_2 p1, com.applovin.exoplayer2.c.h_2 p2) {
        }
    }
}
