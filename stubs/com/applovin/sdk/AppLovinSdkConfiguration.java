// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkConfiguration), which no registry
// serves. Passed to SdkInitializationListener; the app reads nothing from it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
