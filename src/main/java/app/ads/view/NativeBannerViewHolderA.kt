/*
 * Exposes a plain native-ad binding as NativeAdBinding for text-and-icon ads without media. The
 * title, body, call-to-action text and icon come from the binding once, at construction, and are
 * kept in JvmFields. getMediaView always returns null.
 */
package app.ads.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.NativeAdPlainBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

class NativeBannerViewHolderA(binding: NativeAdPlainBinding) : NativeAdBinding {

    /**
     * The layout's top view, from binding.root, is itself typed as a NativeAdView, and it is read
     * separately from the adView property.
     */
    @JvmField
    val rootView: NativeAdView = binding.root

    @JvmField
    val adView: NativeAdView = binding.adView

    @JvmField
    val titleView: AppCompatTextView = binding.titleTV

    @JvmField
    val bodyView: AppCompatTextView = binding.bodyTV

    @JvmField
    val ctaView: AppCompatTextView = binding.ctaTV

    @JvmField
    val iconView: AppCompatImageView = binding.iconIV

    override fun getRoot(): View = rootView

    override fun recycle() {

    }

    override fun getNativeAdView(): NativeAdView = adView

    /**
     * Callers must accept null here, because this layout offers no media view.
     */
    override fun getMediaView(): MediaView? = null

    override fun getHeadlineView(): TextView = titleView

    override fun getBodyView(): TextView = bodyView

    override fun getIconView(): ImageView = iconView

    override fun getCallToActionView(): TextView = ctaView

    override fun hideMedia() {

    }

    override fun showMedia() {

    }

    override fun clear() {

    }
}
