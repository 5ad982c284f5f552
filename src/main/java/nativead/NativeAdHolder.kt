/*
 * Wraps a loaded Google native ad and renders it into a container through a renderer looked up by
 * oid. show picks the oid (the delegate oid if one was set), finds the renderer in
 * NativeAdRenderer.mRenders and registers the paid-event listener. It then inflates the binding,
 * puts its root in the container and runs the binding's recycle, media and clear steps. After that
 * it maps the asset views onto the NativeAdView, fills them and binds the ad. delegate redirects
 * later shows, and release destroys the ad.
 */
package nativead

import android.view.View
import android.view.ViewGroup
import com.applovin.exoplayer2.a.j_2
import com.google.android.gms.ads.nativead.NativeAd
import com.kk.adpack.config.AdUnit
import ads2.BaseAd

class NativeAdHolder(ad: NativeAd, oid: String, adUnit: AdUnit) : BaseAd(oid, adUnit) {
    /**
     * Set by delegate; when non-null, show uses it instead of the constructor oid for both the
     * renderer lookup and the paid-event listener.
     */
    var oid2: String? = null
    @JvmField
    val nativeAd: NativeAd = ad
    @JvmField val adUnitId: AdUnit = adUnit

    override fun show(parent: ViewGroup) {
        val oid = oid2 ?: this.oid

        // With no registered map, or no renderer for this oid, show returns before touching
        // parent, so the container keeps its current children and visibility.
        val renderer = NativeAdRenderer.mRenders?.get(oid) ?: return

        // Revenue is reported under the resolved oid, with the ad's unit and mediation adapter.
        nativeAd.setOnPaidEventListener { adValue ->
            j_2(oid, this, 2).onPaidEvent(adValue)
        }

        val binding = renderer.inflate(parent)
        val scaleType = renderer.getScaleType()

        // Drops whatever the container held before, such as an earlier ad, so this ad's layout is
        // its only child.
        parent.removeAllViews()

        // Detach the ad layout from any previous parent before adding it here.
        val root = binding.getRoot()
        val rootParent = root.parent
        if (rootParent is ViewGroup) rootParent.removeView(root)
        parent.addView(root)
        parent.visibility = View.VISIBLE

        val adView = binding.getNativeAdView()
        val mediaView = binding.getMediaView()
        val headlineView = binding.getHeadlineView()
        val bodyView = binding.getBodyView()
        val ctaView = binding.getCallToActionView()
        val iconView = binding.getIconView()

        binding.recycle()
        if (nativeAd.mediaContent != null) binding.showMedia() else binding.hideMedia()
        binding.clear()

        // Set up ad view with assets
        adView.mediaView = mediaView
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = ctaView
        adView.iconView = iconView
        // Asset kinds this layout has no slot for are explicitly unassigned.
        adView.priceView = null
        adView.starRatingView = null
        adView.storeView = null
        adView.advertiserView = null

        headlineView.text = nativeAd.headline

        // Media
        if (mediaView != null) {
            val mediaContent = nativeAd.mediaContent
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent)
            }
            val lp = mediaView.layoutParams
            // A wrap-content media view gets its own layout params reassigned on a posted
            // runnable, which requests a fresh layout after the media content is set. The scale
            // type is applied only when the height is not wrap-content.
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mediaView.post {
                    mediaView.layoutParams = lp
                }
            } else {
                mediaView.setImageScaleType(scaleType)
            }
        }

        // Body
        if (nativeAd.body == null) {
            // A missing body or CTA uses INVISIBLE, so the view keeps its space in the layout; a
            // missing icon below uses GONE instead.
            bodyView.visibility = android.view.View.INVISIBLE
        } else {
            bodyView.visibility = android.view.View.VISIBLE
            bodyView.text = nativeAd.body
        }

        // CTA
        if (nativeAd.callToAction == null) {
            ctaView.visibility = android.view.View.INVISIBLE
        } else {
            ctaView.visibility = android.view.View.VISIBLE
            ctaView.text = nativeAd.callToAction
        }

        // Icon
        val icon = nativeAd.icon
        if (icon == null) {
            // The icon slot is optional, so a layout without one skips the icon on both branches.
            iconView?.visibility = android.view.View.GONE
        } else {
            iconView?.setImageDrawable(icon.drawable)
            iconView?.visibility = android.view.View.VISIBLE
        }

        nativeAd.price
        nativeAd.store
        nativeAd.starRating
        nativeAd.advertiser

        // Binding the ad to its view comes last, after every asset view is assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    override fun delegate(delegateOid: String) {
        // Affects only later show calls; an ad already shown keeps the renderer and paid-event oid
        // it was shown with.
        oid2 = delegateOid
    }

    override fun release() {
        // Destroys the wrapped native ad through the SDK.
        nativeAd.destroy()
    }
}
