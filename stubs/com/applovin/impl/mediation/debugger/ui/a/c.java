// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.mediation.debugger.ui.a;

public class c {
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 p0, com.applovin.impl.mediation.debugger.ui.d.a_2 p1, com.applovin.impl.sdk.n_2 p2, com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity p3) {
    }

    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 p0, com.applovin.impl.mediation.debugger.ui.d.a_2 p1, com.applovin.impl.sdk.n_2 p2, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity p3) {
    }
}
