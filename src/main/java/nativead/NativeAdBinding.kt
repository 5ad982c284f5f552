package nativead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Views of an inflated native ad layout.
 */
interface NativeAdBinding {
    /** Root view of the inflated ad layout. */
    fun getRoot(): View

    /** Ad view wrapping the inflated ad layout. */
    fun getNativeAdView(): NativeAdView

    /** MediaView slot (null if the layout has no media element). */
    fun getMediaView(): MediaView?

    /** Headline / title text slot. */
    fun getHeadlineView(): TextView

    /** Body / description text slot. */
    fun getBodyView(): TextView

    /** Call-to-action button slot. */
    fun getCallToActionView(): TextView

    /** Icon slot. */
    fun getIconView(): ImageView?

    fun recycle()

    /**
     * NativeAdHolder.show() calls recycle, then showMedia when the ad has media content or
     * hideMedia when it has none, then clear, after reading the views and before filling them.
     */
    fun showMedia()

    fun hideMedia()

    fun clear()
}
