// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.database;

public class a_2 {
    public static void h(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.a.b_2 p1) {
    }

    public static void U(com.applovin.exoplayer2.a.b_2.a_2 p0, Exception p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void S(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.c.e_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void h0(com.applovin.exoplayer2.a.b_2.a_2 p0, com.applovin.exoplayer2.h.m_2 p1, com.applovin.exoplayer2.a.b_2 p2) {
    }

    public static void R(com.applovin.exoplayer2.database.b_2.a_2 p0, float p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void Y(com.applovin.exoplayer2.database.b_2.a_2 p0, int p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void T(com.applovin.exoplayer2.database.b_2.a_2 p0, int p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void E(com.applovin.exoplayer2.database.b_2.a_2 p0, int p1, long p2, long p3, com.applovin.exoplayer2.database.b_2 p4) {
    }

    public static void A(com.applovin.exoplayer2.database.b_2.a_2 p0, Object p1, long p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void V(com.applovin.exoplayer2.database.b_2.a_2 p0, int p1, long p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void C(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.h.j_2 p1, com.applovin.exoplayer2.h.m_2 p2, java.io.IOException p3, boolean p4, com.applovin.exoplayer2.database.b_2 p5) {
    }

    public static void O(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.h.ad_2 p1, com.applovin.exoplayer2.j.h_2 p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void G(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.v_2 p1, com.applovin.exoplayer2.c.h_2 p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void d0(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.g.a_2 p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void N(com.applovin.exoplayer2.database.a_2 p0, com.applovin.exoplayer2.an_2 p1, com.applovin.exoplayer2.database.b_2 p2, com.applovin.exoplayer2.l.m_2 p3) {
    }

    public static void K(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.h.j_2 p1, com.applovin.exoplayer2.h.m_2 p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void s(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.h.j_2 p1, com.applovin.exoplayer2.h.m_2 p2, com.applovin.exoplayer2.database.b_2 p3) {
    }

    public static void P(com.applovin.exoplayer2.database.b_2.a_2 p0, boolean p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void i(com.applovin.exoplayer2.database.b_2.a_2 p0, boolean p1, com.applovin.exoplayer2.database.b_2 p2) {
    }

    public static void m(com.applovin.exoplayer2.database.b_2.a_2 p0, com.applovin.exoplayer2.database.b_2 p1) {
    }
}
