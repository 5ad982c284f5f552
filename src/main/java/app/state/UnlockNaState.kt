/*
 * Singleton BannerAd with a fixed key, exposing two NativeAdViewFactories entries as enterState
 * and exitState.
 */
package app.state

import ad.BannerAd
import ad.NativeAdViewFactories

object UnlockNaState : BannerAd("st_unlock_na") {
    val enterState = NativeAdViewFactories.WithMedia5Factory
    val exitState = NativeAdViewFactories.UnlockNaProvider
}
