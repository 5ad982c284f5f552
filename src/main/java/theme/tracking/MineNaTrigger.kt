package theme.tracking

import ad.BannerAd
import ad.NativeAdViewFactories

/**
 * Singleton BannerAd whose naFormat and naMode TrackingMaps maps under its oid.
 */
object MineNaTrigger : BannerAd("mine_tf_na") {
    val naFormat = NativeAdViewFactories.WithMedia6Factory
    val naMode = NativeAdViewFactories.ProviderFourteen
}
