package app.ads.view

import android.widget.ImageView
import android.widget.TextView
import app.binding.NativeAdGridBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

/**
 * Binds only headline, body, call-to-action and icon. mediaView is null because this layout has
 * none, and all four hooks are left empty.
 */
class NativeAdCompactHolder(binding: NativeAdGridBinding) : NativeAdBinding {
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

    /**
     * The ad view is binding.adView, read separately from root.
     */
    override val nativeAdView: NativeAdView = binding.adView
}
