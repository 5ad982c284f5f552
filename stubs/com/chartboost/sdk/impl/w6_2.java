// Stand-in for the Chartboost SDK (not served by any registry): only what the app's dispatch
// classes name. The stand-in never schedules these callbacks, so they do nothing.
package com.chartboost.sdk.impl;

public class w6_2 {
    public static void a(com.chartboost.sdk.callbacks.InterstitialCallback p0, com.chartboost.sdk.ads.Interstitial p1) {
    }

    public static void c(com.chartboost.sdk.callbacks.InterstitialCallback p0, com.chartboost.sdk.ads.Interstitial p1) {
    }
}
