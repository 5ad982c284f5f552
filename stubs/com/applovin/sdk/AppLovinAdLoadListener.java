// Stand-in for the AppLovin SDK type com.applovin.sdk.AppLovinAdLoadListener (not served by any registry). The app's
// code only casts to it, so it has no members.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
