/*
 * Loads an AppLovin native ad into a template view built from the layout and child view ids that
 * the AdViewIdsFactory supplies. On success, the filled view, the loader and the MaxAd are wrapped
 * in a NativeAdHolder and passed to onShown. A missing factory, a null view from the SDK or an SDK
 * error each end in onLoadFailed, which also clears AdLoader2's loading mark for the unit.
 */
package app.ads2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.ads.events.AdEventListener
import com.kk.adpack.config.AdUnit
import nativead2.NativeAdHolder
import nativead2.AdViewIdsFactory

class NativeAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener, val options: AdViewIdsFactory?) : AdLoader2(oid, adUnit, adUnitListener) {


    override fun createAd(activity: Activity) {
        // With no factory there are no view ids to bind, so the attempt fails at once. load() has
        // already marked the unit, and onLoadFailed unmarks it so a later load is not refused.
        if (options == null) {
            onLoadFailed("options must be configured")
            return
        }
        val vid = options.viewIds()
        // Each binder setter ties one ad asset (title, body, icon, media, call to action,
        // advertiser, options) to a view id inside the given layout. The SDK fills the template
        // view built from this binder.
        val binder = MaxNativeAdViewBinder.Builder(vid.layoutId)
            .setTitleTextViewId(vid.headlineId)
            .setBodyTextViewId(vid.bodyId)
            .setIconImageViewId(vid.iconId)
            .setMediaContentViewGroupId(vid.mediaId)
            .setCallToActionButtonId(vid.ctaId)
            .setAdvertiserTextViewId(vid.advertiserId)
            .setOptionsContentViewGroupId(vid.optionsId).build()
        val localView = MaxNativeAdView(binder, activity)
        val loader = MaxNativeAdLoader(adUnit.value, activity)
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // The listener is detached on the first result, so this attempt reports exactly
                // once.
                loader.setNativeAdListener(null)
                if (nativeAdView != null) {
                    onShown(NativeAdHolder(nativeAdView, loader, ad, oid, adUnit))
                } else {
                    onLoadFailed("nativeAdView returned from AppLovin is null!")
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                loader.setNativeAdListener(null)
                onLoadFailed(error.message ?: "")
            }
        })
        loader.loadAd(localView)
    }


}
