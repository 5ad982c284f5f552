// Stand-in for the AppLovin SDK's com.applovin.adview.AppLovinAdViewEventListener (not served by
// any registry). The app's dispatch code only casts to it.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
