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
    val root: View

    /** Ad view wrapping the inflated ad layout. */
    val nativeAdView: NativeAdView

    /** MediaView slot (null if the layout has no media element). */
    val mediaView: MediaView?

    /** Headline / title text slot. */
    val headlineView: TextView

    /** Body / description text slot. */
    val bodyView: TextView

    /** Call-to-action button slot. */
    val callToActionView: TextView

    /** Icon slot. */
    val iconView: ImageView?

    fun recycle()

    /**
     * NativeAdHolder.show() calls recycle, showMedia, hideMedia and clear in that order, after
     * reading the views and before filling them.
     */
    fun showMedia()

    fun hideMedia()

    fun clear()
}
