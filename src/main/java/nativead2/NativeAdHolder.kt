/*
 * Wraps one loaded AppLovin MAX native ad as a BaseAd, together with its prebuilt view and the
 * loader that produced it. show empties the target container and detaches the view from any
 * earlier parent, then adds it and makes both the view and the container visible. release asks the
 * loader to destroy the ad, so it belongs after the last show.
 */
package nativead2

import android.view.View
import android.view.ViewGroup
import ads2.BaseAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.kk.adpack.config.AdUnit

class NativeAdHolder(
    val nativeAdView: MaxNativeAdView,
    val nativeAdLoader: MaxNativeAdLoader,
    val ad: MaxAd,
    oid: String,
    adUnit: AdUnit
) : BaseAd(oid, adUnit) {

    /**
     * Null until delegate sets it; show then picks it over the constructor oid.
     */
    private var currentOid: String? = null

    override fun show(parent: ViewGroup) {
        val realOid = if (currentOid != null) currentOid else oid
        parent.removeAllViews()

        // addView显示两次，会闪退
        val oldParent = nativeAdView.parent
        if (oldParent != null && oldParent is ViewGroup) {
            oldParent.removeView(nativeAdView)
        }
        nativeAdLoader.setRevenueListener(MaxAdRevenueListener {
        })
        parent.addView(nativeAdView)
        nativeAdView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    override fun delegate(delegateOid: String) {
        this.currentOid = delegateOid
    }

    override fun release() {
        nativeAdLoader.destroy(ad)
    }
}
