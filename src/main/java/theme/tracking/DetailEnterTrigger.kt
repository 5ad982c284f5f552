package theme.tracking

import ad.InterstitialAd2

/**
 * Singleton InterstitialAd2 instance created with a fixed string identifier.
 */
object DetailEnterTrigger : InterstitialAd2("tf_detail_enter_i")
