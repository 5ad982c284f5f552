// Stand-in for the Chartboost SDK (not served by any registry): only what the app's dispatch
// classes name. The stand-in never schedules these callbacks, so they do nothing.
package com.chartboost.sdk.impl;

public class g0_2 {
    public static void a(com.chartboost.sdk.impl.g0_2 p0, com.chartboost.sdk.impl.x1_2 p1) {
    }
}
