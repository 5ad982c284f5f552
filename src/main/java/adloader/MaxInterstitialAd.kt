package adloader

import ads.ErrorAd
import app.ads.events.AdEventListener
import com.kk.adpack.config.AdUnit

/** What the MAX provider makes for a format it has no loader for: the load fails at once. */
class MaxInterstitialAd(name: String, oid: String, adUnit: AdUnit, adUnitListener: AdEventListener) :
    ErrorAd("$name format ${adUnit.format} not supported", oid, adUnit, adUnitListener)
