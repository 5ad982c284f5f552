// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBSplashHandler, not served by any registry).
// preLoad only notes the request: the app sets no splash listener that could hear of it.
package com.mbridge.msdk.out;

import android.util.Log;

public class MBSplashHandler {
    private final String placementId;
    private final String unitId;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void preLoad() {
        Log.i("MBSplashHandler", "preLoad " + placementId + " " + unitId);
    }
}
