/*
 * Lets a MAX ad-view listener handle only loading: onAdLoaded stays abstract so every subclass
 * must write it, onAdLoadFailed may be overridden, and the other callbacks are final and do
 * nothing.
 */
package app.ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

abstract class AdViewAdapter : MaxAdViewAdListener {
    override fun onAdLoadFailed(p0: String, p1: MaxError) {}
    final override fun onAdExpanded(p0: MaxAd) {}
    final override fun onAdCollapsed(p0: MaxAd) {}
    final override fun onAdClicked(p0: MaxAd) {}
    final override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {}
    final override fun onAdDisplayed(p0: MaxAd) {}
    final override fun onAdHidden(p0: MaxAd) {}
}
