/*
 * Wraps a loaded interstitial ad for the ActivityAd base and shows it. show first installs a
 * FullScreenCallback, which forwards dismissal, show failure and display to the caller's
 * FullScreenAdListener, and installs a paid-event listener, then displays the ad.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.kk.adpack.config.AdUnit
import ads2.ActivityAd
import app.ads.events.FullScreenAdListener
import app.callback.TaggedCallback

/**
 * 插页广告
 */
class InterstitialAdWrapper(
  @JvmField val interstitialAd: InterstitialAd,
  oid: String,
  adUnit: AdUnit
) : ActivityAd(
  interstitialAd, oid, adUnit
) {

  /**
   * Set by delegate; this class only stores it.
   */
  @JvmField var delegateOid: String? = null

  override fun show(activity: Activity, listener: FullScreenAdListener) {
    // Both listeners are set before show so no event from the display is missed. Each call
    // replaces those set by an earlier show.
    interstitialAd.fullScreenContentCallback = FullScreenCallback(listener)
    interstitialAd.onPaidEventListener = TaggedCallback(this, 17)
    interstitialAd.show(activity)
  }

  override fun delegate(delegateOid: String) {
    this.delegateOid = delegateOid
  }

  class FullScreenCallback(private val listener: FullScreenAdListener) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
      listener.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
      // Only the error's message reaches the listener.
      listener.onAdFailedToShow(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
      listener.onAdShowed()
    }
  }
}
