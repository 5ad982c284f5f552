/*
 * Configures a GLSurfaceView for OpenGL ES 2.0 with an 8-bit RGBA config, no depth or stencil
 * buffer, and an EGL context kept across pauses.
 */
package com.tallatro.jbox2d.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

open class GL2SurfaceView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {

    init {
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        preserveEGLContextOnPause = true
    }

    /**
     * These overrides are final, so the calls in init always run these pass-through versions and
     * never a subclass override whose own fields are not yet initialized.
     */
    final override fun setRenderer(renderer: Renderer?) {
        super.setRenderer(renderer)
    }

    final override fun setEGLContextClientVersion(version: Int) {
        super.setEGLContextClientVersion(version)
    }

    final override fun setEGLConfigChooser(redSize: Int, greenSize: Int, blueSize: Int, alphaSize: Int, depthSize: Int, stencilSize: Int) {
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)
    }

}
