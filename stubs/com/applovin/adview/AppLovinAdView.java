// Stand-in for the AppLovin SDK's com.applovin.adview.AppLovinAdView (not served by any registry). The app's
// dispatch code only casts to it.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
