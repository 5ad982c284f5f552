// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.mediation.debugger.ui.a;

public class d_2 {
    public static void a(com.applovin.impl.mediation.debugger.ui.a.d_2 p0, java.util.List p1, com.applovin.impl.sdk.n_2 p2, com.applovin.impl.mediation.debugger.ui.d.a_2 p3, com.applovin.impl.mediation.debugger.ui.d.c p4) {
    }

    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 p0, com.applovin.impl.sdk.n_2 p1, com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity p2) {
    }

    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 p0, com.applovin.impl.sdk.n_2 p1, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity p2) {
    }
}
