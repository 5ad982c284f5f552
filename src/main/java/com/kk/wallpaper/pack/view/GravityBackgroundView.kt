/*
 * Adapts the GL gravity view to the media lifecycle: non-null data installs its box elements, null
 * data is ignored, and release clears the elements and destroys the renderer.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.util.AttributeSet
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.gl.GLGravityView
import lifecycle.MediaLifecycle

class GravityBackgroundView(context: Context, attrs: AttributeSet?) : GLGravityView(context, attrs),
    MediaLifecycle<BoxElements> {
    override fun setData(data: BoxElements?) {
        data?.let { setBoxElements(it) }
    }

    override fun release() {
        clearBoxElements()
        renderer?.destroy()
    }
}
