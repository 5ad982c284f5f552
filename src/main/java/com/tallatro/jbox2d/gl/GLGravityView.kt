/*
 * Shows bitmap elements rendered with GL and moved by device gravity. On construction, the view
 * wraps the system SensorManager in a SensorSource that feeds a BackgroundAdapter renderer, and
 * creates a LoadInfoStore that reports loaded bitmaps to BackgroundLoadListener. setBoxElements
 * starts an asynchronous load, and the listener then writes the background and elements into the
 * renderer's shared state, locking pendingElements and bodies while it does so. onResume attaches
 * a GravityListener and starts the renderer's gravity feed, and onPause stops the feed and
 * detaches the listener. start and stop just call those two methods.
 */
package com.tallatro.jbox2d.gl

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.util.AttributeSet
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.model.BitmapElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.graphics.toColorInt
import oo.SensorSource
import po.LoadInfoStore
import qo.BackgroundAdapter
import qo.GravityListener

open class GLGravityView(context: Context, attrs: AttributeSet?) : GL2SurfaceView(context, attrs) {
    val renderer: BackgroundAdapter
    private val loadedListener = BackgroundLoadListener()
    private val elementLoader: LoadInfoStore
    private var boxElements: BoxElements? = null

    // Hands the loaded background and element bitmaps to the renderer and creates a body for each new element.
    private inner class BackgroundLoadListener : (Bitmap, List<BitmapElement>) -> Unit {
        override fun invoke(bg: Bitmap, elements: List<BitmapElement>) {
            val renderer = renderer
            renderer.background = bg
            renderer.backgroundChanged = true
            renderer.clearElements()
            // The elements are added and elementsChanged is raised under one lock on
            // pendingElements, so any code that locks the same list sees both changes together.
            synchronized(renderer.pendingElements) {
                for (element in elements) {
                    renderer.pendingElements.add(element)
                }
                renderer.elementsChanged = true
            }
            for (element in elements) {
                synchronized(renderer.bodies) {
                    // A missing key and a stored null look the same here. When renderer.world is
                    // null the element is stored with a null body, so a later load retries
                    // creating it.
                    if (renderer.bodies[element] == null) {
                        val world = renderer.world
                        renderer.bodies[element] = if (world != null) renderer.createBody(world, element) else null
                    }
                }
            }
        }
    }

    init {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        renderer = BackgroundAdapter(SensorSource(sensorManager))
        elementLoader = LoadInfoStore(context, loadedListener)
        setRenderer(renderer)
    }

    override fun onPause() {
        super.onPause()
        // The feed is stopped before its listener is cleared, and on resume the listener is set
        // before start, so readings always have a receiver.
        renderer.gravityFeed?.stop()
        renderer.gravityFeed?.listener = null
    }

    override fun onResume() {
        super.onResume()
        renderer.gravityFeed?.listener = GravityListener(renderer)
        renderer.gravityFeed?.start()
    }

    fun setBoxElements(boxElements: BoxElements) {
        // An equal BoxElements is ignored, so calling this again with the same data does not start
        // a second load.
        if (boxElements == this.boxElements) return
        this.boxElements = boxElements
        renderer.backgroundColor = boxElements.bgColor.toColorInt()
        val loader = elementLoader
        val bgUrl = boxElements.bgUrl
        val elements = boxElements.elements
        // This is half the system display density: a density of 3.0 gives 1.5 to the loader.
        val density = Resources.getSystem().displayMetrics.density / 2F
        // Because loader.job is in the context, the launched coroutine becomes its child, so
        // cancelling that job cancels this load. Uncaught failures go to loader.exceptionHandler.
        CoroutineScope(Dispatchers.Main + loader.job + loader.exceptionHandler).launch {
            loader.loadElements(bgUrl, elements, density)
        }
    }

    fun clearBoxElements() {
        boxElements = null
        renderer.clearElements()
    }

    fun setViewScale(scale: Float) {
        renderer.viewScale = scale
    }

    fun start() = onResume()

    fun stop() = onPause()
}
