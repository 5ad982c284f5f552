/*
 * Presents a media card binding through NativeAdBinding so shared native-ad code can reach every
 * ad slot without the layout's ids. Views come from binding properties named root, container,
 * mediaView, adTitle, adDesc, adButton and adIcon, and each is kept in a JvmField at construction.
 * Each getter returns one of those fields. The holder therefore always returns the same views for
 * as long as it lives.
 */
package app.ads.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.binding.NativeAdMediaBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativead.NativeAdBinding

class CardNativeAdViewHolderF(binding: NativeAdMediaBinding) : NativeAdBinding {

    /**
     * binding.root is the layout's top-level view, typed as a CardView here, and it is what
     * getRoot returns.
     */
    @JvmField
    val rootCard: CardView = binding.root

    @JvmField
    val container: NativeAdView = binding.container

    @JvmField
    val mediaView: MediaView = binding.mediaView

    @JvmField
    val titleView: AppCompatTextView = binding.adTitle

    @JvmField
    val bodyView: AppCompatTextView = binding.adDesc

    @JvmField
    val ctaButton: AppCompatButton = binding.adButton

    @JvmField
    val iconView: AppCompatImageView = binding.adIcon

    override fun getRoot(): View = rootCard

    override fun recycle() {

    }

    override fun getNativeAdView(): NativeAdView = container

    override fun getMediaView(): MediaView = mediaView

    override fun getHeadlineView(): TextView = titleView

    override fun getBodyView(): TextView = bodyView

    override fun getIconView(): ImageView = iconView

    /**
     * The AppCompatButton is returned as a TextView, which it extends, so the interface type is
     * met.
     */
    override fun getCallToActionView(): TextView = ctaButton

    override fun hideMedia() {

    }

    override fun showMedia() {

    }

    override fun clear() {

    }
}
