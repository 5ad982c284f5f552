package app.ads.view

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.NativeAdBannerBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

/**
 * Only this holder binds a media view. Its root is a CardView, so nativeAdView must come from
 * binding.container instead of from root.
 */
class NativeAdCardHolder(binding: NativeAdBannerBinding) : NativeAdBinding {
    override val root: CardView = binding.root
    override val headlineView: TextView = binding.adTitle
    override val bodyView: TextView = binding.adDesc
    override val callToActionView: TextView = binding.adButton

    override val nativeAdView: NativeAdView = binding.container

    override val mediaView: MediaView? = binding.mediaView

    override val iconView: ImageView = binding.adIcon


    override fun showMedia() {}

    override fun hideMedia() {}

    override fun clear() {}

    override fun recycle() {}
}
