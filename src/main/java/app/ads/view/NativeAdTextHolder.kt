/*
 * Adapts a NativeAdTextBinding to the NativeAdBinding interface by handing out its bound views.
 * getRoot and getNativeAdView both return binding.adView, so the root itself is the NativeAdView.
 */
package app.ads.view

import android.widget.ImageView
import android.widget.TextView
import app.binding.NativeAdTextBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

class NativeAdTextHolder(private val binding: NativeAdTextBinding) : NativeAdBinding {
    override fun getRoot(): NativeAdView = binding.adView
    /**
     * Returns null, so this holder offers no media view, and showMedia and hideMedia have no
     * effect here.
     */
    override fun getMediaView(): MediaView? = null
    override fun getHeadlineView(): TextView = binding.headlineText
    override fun getBodyView(): TextView = binding.bodyText
    override fun getCallToActionView(): TextView = binding.callToActionText
    override fun getIconView(): ImageView = binding.iconImage
    override fun showMedia() {}
    override fun hideMedia() {}
    override fun clear() {}
    override fun recycle() {}

    override fun getNativeAdView(): NativeAdView = binding.adView
}
