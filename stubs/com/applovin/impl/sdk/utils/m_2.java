// Stand-in for an internal class of the AppLovin MAX SDK (obfuscated name; the SDK is not served
// by any registry). Only what the app's dispatch classes name: the stand-in SDK never schedules
// these callbacks, so they do nothing.
package com.applovin.impl.sdk.utils;

public class m_2 {
    public static void D(com.applovin.sdk.AppLovinAdVideoPlaybackListener p0, com.applovin.sdk.AppLovinAd p1) {
    }

    public static void j(com.applovin.sdk.AppLovinAdClickListener p0, com.applovin.sdk.AppLovinAd p1) {
    }

    public static void y(com.applovin.adview.AppLovinAdViewEventListener p0, com.applovin.sdk.AppLovinAd p1, com.applovin.adview.AppLovinAdView p2) {
    }

    public static void q(com.applovin.sdk.AppLovinAdDisplayListener p0, com.applovin.sdk.AppLovinAd p1) {
    }

    public static void Q(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener p0, com.applovin.impl.sdk.AppLovinError p1) {
    }

    public static void N(com.applovin.sdk.AppLovinPostbackListener p0, String p1) {
    }

    public static void F(com.applovin.sdk.AppLovinAdDisplayListener p0, com.applovin.sdk.AppLovinAd p1) {
    }
}
