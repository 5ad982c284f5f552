/*
 * Singleton BannerAd with a fixed key, exposing two NativeAdViewFactories entries as enterState
 * and exitState.
 */
package app.state

import ad.BannerAd
import ad.NativeAdViewFactories

object MineNaState : BannerAd("mine_st_na") {
    val enterState = NativeAdViewFactories.WithMedia6Factory
    val exitState = NativeAdViewFactories.MineNaProvider
}
