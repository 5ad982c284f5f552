package theme.tracking

import ad.InterstitialAd2

/**
 * Singleton InterstitialAd2 built with its own fixed string identifier.
 */
object ApplyExitTrigger : InterstitialAd2("tf_apply_exit_i")
