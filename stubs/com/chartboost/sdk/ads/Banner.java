// Stand-in for the Chartboost SDK (not served by any registry): only what the app's dispatch
// classes name. The stand-in never schedules these callbacks, so they do nothing.
package com.chartboost.sdk.ads;

public class Banner {
}
