// Stand-in for the AppLovin MAX SDK's adapter class
// com.applovin.mediation.adapters.AppLovinAdapterAdViewListener (not served by any registry). Only
// the static callback that the app's dispatch code calls; the stand-in SDK never schedules it.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
