// Stand-in for the Chartboost SDK (not served by any registry): only what the app's dispatch
// classes name. The stand-in never schedules these callbacks, so they do nothing.
package com.chartboost.sdk.impl;

public class n1_2 {
    public static void c(com.chartboost.sdk.callbacks.BannerCallback p0, com.chartboost.sdk.ads.Banner p1) {
    }

    public static void e(com.chartboost.sdk.callbacks.BannerCallback p0, com.chartboost.sdk.ads.Banner p1) {
    }
}
