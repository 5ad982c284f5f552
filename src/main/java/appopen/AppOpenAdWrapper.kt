/*
 * Presents a loaded AdMob app-open ad and turns its callbacks into FullScreenAdListener calls.
 * show wires up the content callback and the paid-event listener, then shows the ad over the given
 * activity.
 */
package appopen

import ads2.ActivityAd
import android.app.Activity
import app.ads.events.FullScreenAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.kk.adpack.config.AdUnit

/** A loaded AdMob app-open ad, shown full screen like the other AdMob wrappers. */
class AppOpenAdWrapper(private val appOpenAd: AppOpenAd, oid: String, adUnit: AdUnit) : ActivityAd(appOpenAd, oid, adUnit) {
    override fun show(activity: Activity, listener: FullScreenAdListener) {
        // Both listeners are set before show, so every event of this display reaches a handler. A
        // later show replaces them.
        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = listener.onAdClosed()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = listener.onAdFailedToShow(adError.message)

            override fun onAdShowedFullScreenContent() = listener.onAdShowed()
        }
        appOpenAd.onPaidEventListener = OnPaidEventListener { adValue -> onPaidEvent(adValue) }
        appOpenAd.show(activity)
    }
}
