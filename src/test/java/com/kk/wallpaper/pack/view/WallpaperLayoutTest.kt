/*
 * Feeds one WallpaperLayout a WallpaperContent of each kind in turn and checks which background
 * view it picks: video, gravity boxes, image, and none for parallax layers here. The same layout
 * is reused throughout, so each setData must replace the previous background.
 */
package com.kk.wallpaper.pack.view

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.kk.parallax3d.model.Element as Layer
import com.kk.parallax3d.model.Parallax
import com.kk.wallpaper.pack.WallpaperContent
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.Element
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preview's wallpaper view: one background for the kind of content, swapped when the kind changes. */
@RunWith(RobolectricTestRunner::class)
class WallpaperLayoutTest {
    @Test
    fun picksTheViewForItsContent() {
        val layout = WallpaperLayout(RuntimeEnvironment.getApplication(), null)
        layout.setData(WallpaperContent(videoUri = Uri.parse("file:///video.mp4")))
        assertTrue(layout.backgroundView is VideoBackgroundView)

        layout.setData(WallpaperContent(boxElements = BoxElements("#FF000000", "", listOf(Element("file:///a.png", 1f, Element.SHAPE_CIRCLE)))))
        assertTrue(layout.backgroundView is GravityBackgroundView)

        layout.setData(WallpaperContent(imageUri = Uri.parse("file:///a.png")))
        assertTrue(layout.backgroundView is ImageBackgroundView)
        // A child count of 1 shows the earlier video and gravity views were removed, not left
        // beside the image.
        assertTrue(layout.getChildAt(0) is ImageBackgroundView && layout.childCount == 1)

        // 4D layers need a gyroscope, which this device has not.
        layout.setData(WallpaperContent(parallax = Parallax("#FF000000", listOf(Layer("file:///a.png", 0.2f, 0.1f)))))
        assertNull(layout.backgroundView)
    }
}
