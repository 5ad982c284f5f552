/*
 * Picks and hosts one background view for a wallpaper, trying image, then video, then parallax
 * (only with a gyroscope), then gravity box elements. A child of the matching type is reused and
 * given the new data; otherwise the old child is removed and released, and the new one is added at
 * the layout's current size. The started flag makes newly set media start at once. The gyroscope
 * answer is cached in SensorCache after the first lookup.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kk.wallpaper.pack.WallpaperContent
import device.SensorCache
import lifecycle.MediaLifecycle

class WallpaperLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Gravity views read this scale only when setData sets them up, so changing it later leaves
     * the current view unchanged.
     */
    var viewScale = 1F

    /**
     * When true, setData starts the new or reused background; setting the flag by itself neither
     * starts nor stops anything.
     */
    var started = false
    var backgroundView: View? = null
        private set

    fun setData(wallpaperContent: WallpaperContent) {
        val context = context

        var boxContent = backgroundView
        val viewScale = viewScale

        val imageUri = wallpaperContent.imageUri

        // Only the first matching branch runs; for example, content with both an image and a video
        // shows the image.
        when {
            imageUri != null -> {
                boxContent = (boxContent as? ImageBackgroundView ?: ImageBackgroundView(context, null))
                    .apply {
                        setData(imageUri)
                    }
            }

            wallpaperContent.videoUri != null -> {
                boxContent = (boxContent as? VideoBackgroundView ?: VideoBackgroundView(context, null))
                    .apply {
                        setData(wallpaperContent.videoUri)
                    }
            }

            // Parallax content on a device without a gyroscope falls through to box elements, or
            // to no view at all.
            wallpaperContent.parallax != null && context.hasGyroscope() -> {
                boxContent = (boxContent as? ParallaxBackgroundView ?: ParallaxBackgroundView(context, null))
                    .apply {
                        setData(wallpaperContent.parallax)
                    }
            }

            wallpaperContent.boxElements != null -> {
                boxContent = (boxContent as? GravityBackgroundView ?: GravityBackgroundView(context, null))
                    .apply {
                        setViewScale(viewScale)
                        setData(wallpaperContent.boxElements)
                    }
            }

            else -> boxContent = null
        }

        // A reused child is the same object, so it is neither removed nor released.
        if (boxContent != backgroundView) {
            // Image views are not a MediaLifecycle and are only dropped. A new child takes the
            // measured width and height, or MATCH_PARENT before the layout has been measured.
            removeAllViews()

            (backgroundView as? MediaLifecycle<*>)?.release()

            // Content with nothing this device can show (4D without a gyroscope) leaves it empty.
            if (boxContent != null) addView(
                boxContent,
                LayoutParams(
                    if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT,
                    if (height > 0) height else ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            backgroundView = boxContent
        }

        (boxContent as? MediaLifecycle<*>)?.run {
            // This also runs for reused views, so a video whose player was just rebuilt plays
            // again when started.
            if (started) start()
        }
    }

    private fun Context.hasGyroscope(): Boolean {
        // A cached answer returns at once, so the sensor list is queried only while the cache is
        // null.
        SensorCache.hasGyro?.let {
            return it
        }

        val manager = getSystemService(Context.SENSOR_SERVICE)
        // A missing sensor service counts as having no gyroscope.
        var has = manager != null && (manager as SensorManager).getSensorList(Sensor.TYPE_ALL).any {
            it.type == Sensor.TYPE_GYROSCOPE
        }
        SensorCache.hasGyro = has
        return has
    }
}
