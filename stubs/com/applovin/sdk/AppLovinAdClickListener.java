// Stand-in for the AppLovin SDK type com.applovin.sdk.AppLovinAdClickListener (not served by any registry). The app's
// code only casts to it, so it has no members.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
