package theme.tracking

import ad.BannerAd
import ad.NativeAdViewFactories

/**
 * Singleton BannerAd carrying the renderer and view-ids factory that TrackingMaps registers.
 */
object DetailNaTrigger : BannerAd("tf_detail_na") {
    val naFormat = NativeAdViewFactories.WithMedia3Factory
    val naMode = NativeAdViewFactories.ProviderTwelve
}
