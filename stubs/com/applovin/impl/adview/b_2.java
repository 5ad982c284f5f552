// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.adview;

public class b_2 {
    public static void p(com.applovin.impl.adview.b_2 p0, com.applovin.sdk.AppLovinAd p1) {
    }

    public static void v(com.applovin.impl.adview.b_2 p0, android.webkit.WebView p1) {
    }
}
