package com.applovin.exoplayer2

import ad.AdManager
import com.applovin.sdk.AppLovinSdk

/** The app's AppLovin init callback (p): marks MAX ready and tells the screens once both SDKs are. */
object f0_2 {
    @JvmField
    val p = AppLovinSdk.SdkInitializationListener {
        AdManager.applovinInitialized.set(true)
        AdManager.notifySdkInitialized()
    }
}
