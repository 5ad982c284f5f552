/*
 * Wraps a Bitmap with its size, its aspect ratio and a GL texture id that is created lazily, where
 * 0 means no texture. recycle calls GLES20 directly, so it needs a current GL context.
 */
package com.tallatro.jbox2d.model

import android.graphics.Bitmap
import android.opengl.GLES20
import glutils.GlUtils

/**
 * Data-class equality uses only bitmap, density and circle, never texture, so an element keeps the
 * same identity as a map key after its texture loads.
 */
data class BitmapElement(private val bitmap: Bitmap, val density: Float, val circle: Boolean) {
    val width: Float = bitmap.width.toFloat()
    val height: Float = bitmap.height.toFloat()
    val aspectRatio: Float = width / height
    var texture: Int = 0

    fun loadTextureIfNeeded() {
        if (!bitmap.isRecycled && texture == 0) {
            texture = GlUtils.loadTexture(bitmap)
        }
    }

    fun recycle() {
        bitmap.recycle()
        texture.takeIf { it != 0 }?.let {
            GLES20.glDeleteTextures(1, intArrayOf(it), 0)
            texture = 0
        }
    }
}
