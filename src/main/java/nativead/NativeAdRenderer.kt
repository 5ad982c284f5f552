package nativead

import android.view.ViewGroup
import android.widget.ImageView

/**
 * Supplies the layout used to show a native ad for a given oid.
 */
interface NativeAdRenderer {
    fun onAttach()

    fun onDetach()

    /** Scale type applied to the media view when its height is fixed. */
    val scaleType: ImageView.ScaleType

    fun onShow()

    fun onHide()

    /**
     * Inflate the ad layout for the provided container and return its binding.
     */
    fun inflate(container: ViewGroup): NativeAdBinding

    fun onDestroy()

    /**
     * Stays null until assigned; NativeAdHolder.show() returns without rendering when the map is
     * null or has no entry for the oid.
     */
    companion object {
        /** Registered renderers keyed by ad oid. */
        var mRenders: Map<String, NativeAdRenderer>? = null
    }
}
