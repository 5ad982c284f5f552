// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkUtils), which no registry serves.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }
}
