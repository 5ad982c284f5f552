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
 * binding.nativeAdView instead of from root.
 */
class NativeAdCardHolder(private val binding: NativeAdBannerBinding) : NativeAdBinding {
    override fun getRoot(): CardView = binding.cardView
    override fun getHeadlineView(): TextView = binding.titleText
    override fun getBodyView(): TextView = binding.bodyText
    override fun getCallToActionView(): TextView = binding.actionButton

    override fun getNativeAdView(): NativeAdView = binding.nativeAdView

    override fun getMediaView(): MediaView? = binding.mediaView

    override fun getIconView(): ImageView = binding.iconImage


    override fun showMedia() {}

    override fun hideMedia() {}

    override fun clear() {}

    override fun recycle() {}
}
