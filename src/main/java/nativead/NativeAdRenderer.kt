package nativead

import android.view.ViewGroup
import android.widget.ImageView

/**
 * Supplies the layout used to show a native ad for a given oid.
 */
interface NativeAdRenderer {
    fun setUp()

    fun pause()

    /** Scale type applied to the media view when its height is fixed. */
    fun getScaleType(): ImageView.ScaleType

    fun show()

    fun hide()

    /**
     * Inflate the ad layout for the provided container and return its binding.
     */
    fun inflate(container: ViewGroup): NativeAdBinding

    fun resume()

    /** Called before a native load with this renderer; nothing to do by default. */
    fun prepare() {}

    /**
     * Stays null until assigned; NativeAdHolder.show() returns without rendering when the map is
     * null or has no entry for the oid.
     */
    companion object {
        /** Registered renderers keyed by ad oid. */
        var mRenders: Map<String, NativeAdRenderer>? = null
    }
}
