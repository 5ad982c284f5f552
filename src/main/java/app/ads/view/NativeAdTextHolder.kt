package app.ads.view

import android.widget.ImageView
import android.widget.TextView
import app.binding.NativeAdTextBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

/**
 * Binds only headline, body, call-to-action and icon. This layout has no media view, so mediaView
 * is null and the media, clear and recycle hooks do nothing.
 */
class NativeAdTextHolder(binding: NativeAdTextBinding) : NativeAdBinding {
    override val root: NativeAdView = binding.root
    override val mediaView: MediaView? = null
    override val headlineView: TextView = binding.titleTV
    override val bodyView: TextView = binding.bodyTV
    override val callToActionView: TextView = binding.ctaTV
    override val iconView: ImageView = binding.iconIV
    override fun showMedia() {}
    override fun hideMedia() {}
    override fun clear() {}
    override fun recycle() {}

    override val nativeAdView: NativeAdView = binding.adView
}
