/*
 * Holds one MBridge splash handler. create must run before preload, which otherwise does nothing.
 */
package app.splash

import com.mbridge.msdk.out.MBSplashHandler

class SplashAdHolder {
    var splashHandler: MBSplashHandler? = null

    fun create(placementId: String, adUnitId: String) {
        splashHandler = MBSplashHandler(placementId, adUnitId, true, 5)
    }

    fun preload() {
        splashHandler?.preLoad()
    }
}
