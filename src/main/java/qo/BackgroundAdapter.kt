/*
 * Runs physics and drawing on the GL thread. Each onDrawFrame first takes up any new background or
 * element list. It then gives each element without a body a new one, steps the world by one
 * sixtieth of a second, and draws the background followed by each element at its body's position
 * and angle. Other threads change state only through the volatile fields and the two collections
 * pendingElements and bodies, each guarded by its own lock. onSurfaceChanged rebuilds the world
 * when the size changes and empties every body slot, so the next frame drops every element in
 * again. PPM converts between pixels and metres in both directions.
 */
package qo

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.tallatro.jbox2d.model.BitmapElement
import glutils.GlUtils
import oo.SensorSource
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.random.Random

/**
 * The gravity wallpaper's renderer: a JBox2D world the size of the surface, walled in, where each
 * element is a falling body (box or circle) drawn with its bitmap over the background picture
 * (centre-cropped) and colour. gravityFeed turns the phone's tilt into the world's gravity.
 * background/elements are handed over from other threads through the flags and pendingElements;
 * bodies are created and the world stepped under the lock of bodies.
 */
class BackgroundAdapter(val gravityFeed: SensorSource?) : GLSurfaceView.Renderer {
    /**
     * Read on the GL thread only when backgroundChanged is set; it is uploaded once into
     * backgroundTexture, and after that only its size is used.
     */
    @Volatile var background: Bitmap? = null
    @Volatile var backgroundChanged = false
    /**
     * An ARGB int; onDrawFrame clears with its red, green and blue and forces alpha to 1.
     */
    @Volatile var backgroundColor = Color.BLACK
    /**
     * Multiplies each element's pixel size (width times density) for both its body and its drawn
     * quad.
     */
    @Volatile var viewScale = 1f
    /**
     * Written by other threads under its own lock; onDrawFrame copies it into elements when
     * elementsChanged is set.
     */
    val pendingElements = ArrayList<BitmapElement>()
    @Volatile var elementsChanged = false
    /**
     * A null value marks an element whose body is created on the next frame, as after a world
     * rebuild.
     */
    val bodies = HashMap<BitmapElement, Body?>()
    @Volatile var world: World? = null

    /**
     * The GL thread's own copy of the element list, replaced wholesale from pendingElements.
     */
    private var elements: List<BitmapElement> = emptyList()
    /**
     * 0 means no texture, and then no background picture is drawn.
     */
    private var backgroundTexture = 0
    private var program = 0
    private var width = 0
    private var height = 0
    /**
     * Column-major 4x4 matrices: projection maps pixels to clip space, model places one quad, and
     * mvp is their product, sent as the uniform.
     */
    private val projection = FloatArray(16)
    private val model = FloatArray(16)
    private val mvp = FloatArray(16)

    /** A unit quad centred on the origin: x, y, u, v per vertex, as a triangle strip. */
    private val quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        // The stride is 16 bytes (4 floats). v is 1 at the bottom, so bitmaps stored top row first
        // come out upright in the y-up projection.
        put(floatArrayOf(-0.5f, -0.5f, 0f, 1f, 0.5f, -0.5f, 1f, 1f, -0.5f, 0.5f, 0f, 0f, 0.5f, 0.5f, 1f, 0f))
    }

    /**
     * Empties and flags the pending list, so the next frame drops the old elements, then destroys
     * their bodies in the world; the two locks are taken one after the other, not nested.
     */
    fun clearElements() {
        synchronized(pendingElements) {
            pendingElements.clear()
            elementsChanged = true
        }
        synchronized(bodies) {
            world?.let { w -> bodies.values.filterNotNull().forEach(w::destroyBody) }
            bodies.clear()
        }
    }

    /** A body for the element, dropped at a random place along the top of the world. */
    fun createBody(world: World, element: BitmapElement): Body {
        // Half extents in metres: a 100 px wide element at density 1.5 and viewScale 1 gives
        // 100*1.5/2/60 = 1.25 m.
        val halfWidth = element.width * element.density * viewScale / 2 / PPM
        val halfHeight = element.height * element.density * viewScale / 2 / PPM
        val def = BodyDef().apply {
            type = BodyType.DYNAMIC
            val worldWidth = width / PPM
            // x is random but keeps the body between the side walls: for a 1080 px (18 m) world
            // and halfWidth 1.25, x falls in 1.25..16.75. coerceAtLeast(0) pins a body wider than
            // the world at its half width. y puts its top at the ceiling.
            position.set(halfWidth + Random.nextFloat() * (worldWidth - 2 * halfWidth).coerceAtLeast(0f), height / PPM - halfHeight)
        }
        val body = world.createBody(def)
        val shape = if (element.circle) {
            // A circle takes the half width as its radius and ignores the height.
            CircleShape().apply { m_radius = halfWidth }
        } else {
            PolygonShape().apply { setAsBox(halfWidth, halfHeight) }
        }
        body.createFixture(FixtureDef().apply {
            this.shape = shape
            density = 1f
            friction = 0.3f
            restitution = 0.4f
        })
        return body
    }

    fun setGravity(x: Float, y: Float) {
        // Does nothing while world is null, that is before the first onSurfaceChanged or after
        // destroy.
        world?.gravity = Vec2(x, y)
    }

    /**
     * Bodies are only forgotten, not destroyed one by one, because the whole world is released
     * with them.
     */
    fun destroy() {
        synchronized(bodies) {
            bodies.clear()
            world = null
        }
        synchronized(pendingElements) { pendingElements.clear() }
        background = null
    }

    /**
     * A new surface brings a new GL context in which old texture and program names are invalid. So
     * they are reset to 0, and the background is uploaded again if one is set.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = GlUtils.createProgram(VERTEX, FRAGMENT)
        backgroundTexture = 0
        elements.forEach { it.texture = 0 }
        backgroundChanged = background != null
        // Alpha blending lets the transparent parts of element bitmaps show what lies behind them.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // Origin at the bottom left, y up, one unit per pixel, matching the physics world scaled
        // by PPM.
        Matrix.orthoM(projection, 0, 0f, width.toFloat(), 0f, height.toFloat(), -1f, 1f)
        // Same size with a world already there: bodies keep their places and only the projection
        // is refreshed.
        if (width == this.width && height == this.height && world != null) return
        this.width = width
        this.height = height
        synchronized(bodies) {
            world = createWorld(width / PPM, height / PPM)
            // Keys stay with null values, so each element gets a new body in the new world on the
            // next frame.
            bodies.keys.toList().forEach { bodies[it] = null }
        }
    }

    /**
     * Gravity starts at 9.8 m/s² downward. Four static boxes, each 1 m thick, sit just outside the
     * edges: for an 18 x 32 m world the floor is centred at (9, -0.5).
     */
    private fun createWorld(w: Float, h: Float) = World(Vec2(0f, -9.8f)).apply {
        val walls = createBody(BodyDef())
        fun wall(cx: Float, cy: Float, hw: Float, hh: Float) {
            walls.createFixture(PolygonShape().apply { setAsBox(hw, hh, Vec2(cx, cy), 0f) }, 0f)
        }
        wall(w / 2, -0.5f, w / 2, 0.5f)
        wall(w / 2, h + 0.5f, w / 2, 0.5f)
        wall(-0.5f, h / 2, 0.5f, h / 2)
        wall(w + 0.5f, h / 2, 0.5f, h / 2)
    }

    override fun onDrawFrame(gl: GL10?) {
        val color = backgroundColor
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The upload happens here because GL calls are valid only on the GL thread; a recycled
        // bitmap leaves backgroundTexture at 0.
        if (backgroundChanged) {
            backgroundChanged = false
            if (backgroundTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(backgroundTexture), 0)
            backgroundTexture = background?.takeIf { !it.isRecycled }?.let { GlUtils.loadTexture(it) } ?: 0
        }
        if (elementsChanged) {
            // The list is copied under the lock, and the flag is cleared inside the same lock, so
            // a change made during the copy is not lost.
            val next = synchronized(pendingElements) {
                elementsChanged = false
                ArrayList(pendingElements)
            }
            // Old elements that are not in the new list have recycle called before they are
            // dropped.
            elements.filter { it !in next }.forEach { it.recycle() }
            elements = next
        }
        val current = world
        synchronized(bodies) {
            if (current != null) {
                // No bodies are created while another element change is pending, so elements about
                // to be replaced don't get bodies.
                if (!elementsChanged) elements.forEach { if (bodies[it] == null) bodies[it] = createBody(current, it) }
                // A fixed 1/60 s step per frame, whatever the real frame time, with 8 velocity and
                // 3 position iterations.
                current.step(1 / 60f, 8, 3)
            }
        }
        // The physics has already stepped; drawing waits until a program exists.
        if (program == 0) return
        GLES20.glUseProgram(program)
        background?.takeIf { backgroundTexture != 0 }?.let {
            // Centre-crop: the larger ratio covers the surface. A 1000x1000 bitmap on 1080x1920
            // scales by 1.92 to 1920x1920 and overflows sideways.
            val scale = maxOf(width / it.width.toFloat(), height / it.height.toFloat())
            draw(backgroundTexture, width / 2f, height / 2f, 0f, it.width * scale, it.height * scale)
        }
        for (element in elements) {
            // An element with no body yet is skipped this frame.
            val body = synchronized(bodies) { bodies[element] } ?: continue
            element.loadTextureIfNeeded()
            val position = body.position
            val size = element.density * viewScale
            // Converts metres back to pixels; the drawn size matches the size createBody gave the
            // body.
            draw(element.texture, position.x * PPM, position.y * PPM, body.angle, element.width * size, element.height * size)
        }
    }

    /**
     * Scales the unit quad to w x h pixels, rotates it by angle radians about its centre and moves
     * it to (x, y). Because of the order of the matrix calls, the scale applies first.
     */
    private fun draw(texture: Int, x: Float, y: Float, angle: Float, w: Float, h: Float) {
        Matrix.setIdentityM(model, 0)
        Matrix.translateM(model, 0, x, y, 0f)
        Matrix.rotateM(model, 0, Math.toDegrees(angle.toDouble()).toFloat(), 0f, 0f, 1f)
        Matrix.scaleM(model, 0, w, h, 1f)
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0)
        val position = GLES20.glGetAttribLocation(program, "position")
        val coordinate = GLES20.glGetAttribLocation(program, "coordinate")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coordinate)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "matrix"), 1, false, mvp, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "image"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    companion object {
        /** Pixels per metre of the physics world. */
        const val PPM = 60f

        private const val VERTEX = "attribute vec4 position; attribute vec2 coordinate; uniform mat4 matrix;" +
            "varying vec2 uv; void main() { gl_Position = matrix * position; uv = coordinate; }"
        private const val FRAGMENT = "precision mediump float; uniform sampler2D image; varying vec2 uv;" +
            "void main() { gl_FragColor = texture2D(image, uv); }"
    }
}
