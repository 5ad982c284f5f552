/*
 * A parallax surface driven by the media lifecycle: setData only stores the model, start applies
 * it and resumes rendering, stop pauses rendering, and release drops the model and destroys the
 * surface.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.util.AttributeSet
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax
import lifecycle.MediaLifecycle

class ParallaxBackgroundView(context: Context, attrs: AttributeSet?) : ParallaxSurfaceView(context, attrs),
    MediaLifecycle<Parallax> {
    private var parallax: Parallax? = null

    override fun setData(data: Parallax?) {
        parallax = data
    }

    override fun start() {
        // With no stored model start does nothing, so setData must come before start.
        parallax?.apply {
            setParallax(this)
            onResume()
        }
    }

    override fun stop() {
        onPause()
    }

    override fun release() {
        parallax = null
        destroy()
    }
}
