/*
 * Shows a Parallax as a GL scene. setParallax turns the elements into layers for ParallaxRenderer,
 * decodes their files on an IO thread and hands the bitmaps over on the main thread. RotationAsker
 * feeds the renderer the phone's rotation between onResume and onPause. destroy ends that work and
 * frees the bitmaps on the GL thread.
 */
package com.kk.parallax3d.gl.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.SensorManager
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import androidx.core.graphics.toColorInt
import app.parallax.ParallaxRenderer
import com.kika.parallax.image.feature.parallax.model.Layer
import com.kika.parallax.image.feature.parallax.model.Power
import com.kk.parallax3d.model.Parallax
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rotation.RotationAsker

/**
 * Draws a 4D wallpaper with ParallaxRenderer: each element is a full-screen layer that moves by its
 * (tx, ty) as the phone turns (gyroscope, through RotationAsker).
 */
open class ParallaxSurfaceView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {
    private val rotationAsker =
        RotationAsker(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val renderer = ParallaxRenderer(context, rotationAsker)
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * GLSurfaceView requires the GLES version and the config chooser to be set before setRenderer;
     * the config is 8-bit RGBA with a 16-bit depth buffer and no stencil.
     */
    init {
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        preserveEGLContextOnPause = true
        setRenderer(renderer)
    }

    /** Element urls are local files here; their bitmaps are decoded off the main thread. */
    fun setParallax(parallax: Parallax) {
        // A layer's index is its element's position, which is also the key the bitmap map uses, so
        // a file that fails to decode leaves its layer without a bitmap.
        renderer.layers = parallax.elements.mapIndexed { index, element ->
            Layer(index, Power(element.tx, element.ty))
        }
        // A null or unparseable colour falls back to 0.
        val color = parallax.bgColor?.let { runCatching { it.toColorInt() }.getOrNull() } ?: 0
        scope.launch {
            val bitmaps = withContext(Dispatchers.IO) {
                val map = HashMap<Int, Bitmap>()
                parallax.elements.forEachIndexed { index, element ->
                    BitmapFactory.decodeFile(element.url)?.let { map[index] = it }
                }
                map
            }
            renderer.setContent(color, bitmaps)
        }
    }

    override fun onResume() {
        super.onResume()
        rotationAsker.start()
    }

    override fun onPause() {
        rotationAsker.stop()
        super.onPause()
    }

    fun destroy() {
        // Cancelling drops a decode still under way before it reaches setContent; the recycle goes
        // through queueEvent so that it runs on the GL thread.
        scope.cancel()
        rotationAsker.stop()
        queueEvent { renderer.recycleBitmaps() }
    }
}
