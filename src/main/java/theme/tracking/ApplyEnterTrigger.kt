package theme.tracking

import ad.InterstitialAd2

/**
 * Singleton InterstitialAd2 constructed with its own fixed string identifier.
 */
object ApplyEnterTrigger : InterstitialAd2("tf_apply_enter_i")
