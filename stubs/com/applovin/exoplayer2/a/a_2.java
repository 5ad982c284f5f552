// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void l(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.v_2 p1, com.applovin.exoplayer2.c.h_2 p2, com.applovin.exoplayer2.a.b_2 p3) {
    }

    public static void H(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.c.e_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void j0(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.c.e_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void v(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.an_2.a_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void y(com.applovin.exoplayer2.a.b_2.a_2 p0, Exception p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void L(com.applovin.exoplayer2.a.b_2.a_2 p0, Exception p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void F(com.applovin.exoplayer2.a.b_2.a_2 p0, String p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void k(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.am_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void w(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.m.o_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void M(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.h.j_2 p1, com.applovin.exoplayer2.h.m_2 p2, com.applovin.exoplayer2.a.b_2 p3) {
    }

    public static void j(com.applovin.exoplayer2.a.b_2.a_2 p0, long p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void Q(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.a.b_2 p1) {
    }

    public static void i0(com.applovin.exoplayer2.a.b_2 p0, com.applovin.exoplayer2.l.m_2 p1) {
    }
}
