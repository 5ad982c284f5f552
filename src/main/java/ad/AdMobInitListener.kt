package ad

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** AdMob's init callback: marks AdMob ready and tells the screens once both SDKs are. */
object AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        AdManager.admobInitialized.set(true)
        AdManager.notifySdkInitialized()
    }
}
