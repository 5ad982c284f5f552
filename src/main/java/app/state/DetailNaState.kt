/*
 * Singleton BannerAd with a fixed key, exposing two NativeAdViewFactories entries as enterState
 * and exitState.
 */
package app.state

import ad.BannerAd
import ad.NativeAdViewFactories

object DetailNaState : BannerAd("st_detail_na") {
    val enterState = NativeAdViewFactories.WithMedia3Factory
    val exitState = NativeAdViewFactories.DetailNaProvider
}
