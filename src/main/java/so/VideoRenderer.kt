/*
 * Renders decoded video frames as one full-screen quad with GLES 2.0. setPlayer keeps the player
 * and listens for video size changes, which feed the scale matrix built by updateSurface.
 * onSurfaceCreated makes the external texture, wraps it in a SurfaceTexture and Surface, and hands
 * the Surface to the player on the player's looper. The SurfaceTexture's frame callback only
 * raises a flag. onDrawFrame reads that flag on the GL thread, takes the newest frame, then draws
 * with both the scale matrix and the texture transform.
 */
package so

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Handler
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import glutils.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player's video on the wallpaper surface: the player decodes into a SurfaceTexture of
 * an external texture, drawn full screen and centre-cropped (width × height is the surface; call
 * updateSurface after changing them).
 */
class VideoRenderer(context: Context) : GLSurfaceView.Renderer {
    /**
     * Surface size in pixels, set from outside. While either is zero, updateSurface leaves the
     * scale at identity.
     */
    var width = 0
    var height = 0

    private var player: ExoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var texture = 0
    private var program = 0
    /**
     * Written by the SurfaceTexture frame callback and cleared on the GL thread, so it is
     * volatile.
     */
    @Volatile private var frameAvailable = false
    /**
     * Video size from the player's listener; zero until the player first reports a size.
     */
    @Volatile private var videoWidth = 0
    @Volatile private var videoHeight = 0
    /**
     * Texture transform from the SurfaceTexture, refreshed each time a new frame is latched.
     */
    private val textureMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    /**
     * Position scale built by updateSurface; identity stretches the video to exactly fill the
     * surface.
     */
    private val mvp = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** Full-screen quad: x, y, u, v per vertex, as a triangle strip. */
    private val quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        // Each vertex takes 16 bytes: x,y then u,v. The corners run bottom-left, bottom-right,
        // top-left, top-right, so the strip forms two triangles covering clip space.
        put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
    }

    fun setPlayer(player: ExoPlayer) {
        this.player = player
        player.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoWidth = videoSize.width
                videoHeight = videoSize.height
                updateSurface()
            }
        })
    }

    /** Scales the quad so the video covers the surface, cropping what overflows. */
    fun updateSurface() {
        // Resetting first means an unknown size leaves identity rather than a stale scale.
        Matrix.setIdentityM(mvp, 0)
        if (width == 0 || height == 0 || videoWidth == 0 || videoHeight == 0) return
        val surfaceAspect = width.toFloat() / height
        val videoAspect = videoWidth.toFloat() / videoHeight
        // Example: a 1080×1920 surface (aspect 0.5625) with a 1920×1080 video (aspect 1.778)
        // scales x by about 3.16, so only the middle third or so of the video's width stays in
        // view.
        if (videoAspect > surfaceAspect) {
            Matrix.scaleM(mvp, 0, videoAspect / surfaceAspect, 1f, 1f)
        } else {
            Matrix.scaleM(mvp, 0, 1f, surfaceAspect / videoAspect, 1f)
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = GlUtils.createProgram(VERTEX, FRAGMENT)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // A new GL context brings a new texture name, so the previous Surface and SurfaceTexture
        // are released and replaced.
        surface?.release()
        surfaceTexture?.release()
        val newTexture = SurfaceTexture(texture).apply { setOnFrameAvailableListener { frameAvailable = true } }
        val newSurface = Surface(newTexture)
        surfaceTexture = newTexture
        surface = newSurface
        // The player is only used on its own thread.
        player?.let { Handler(it.applicationLooper).post { it.setVideoSurface(newSurface) } }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // Maps clip space onto the whole surface.
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val st = surfaceTexture ?: return
        // A frame is latched only when one has arrived; otherwise the last latched frame is drawn
        // again. updateTexImage must run on the thread that owns the GL context.
        if (frameAvailable) {
            frameAvailable = false
            st.updateTexImage()
            st.getTransformMatrix(textureMatrix)
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Until onSurfaceCreated has set a program, only the black clear shows.
        if (program == 0) return
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "position")
        val coordinate = GLES20.glGetAttribLocation(program, "coordinate")
        // The buffer position sets where each attribute starts: offset 0 for x,y and 2 floats in
        // for u,v. Both are read with the 16-byte stride.
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coordinate)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "matrix"), 1, false, mvp, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "textureMatrix"), 1, false, textureMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private companion object {
        /**
         * Scales the quad by matrix, and passes the corner's texture coordinate through the
         * SurfaceTexture transform to get the sample point.
         */
        const val VERTEX = "attribute vec4 position; attribute vec4 coordinate; uniform mat4 matrix;" +
            "uniform mat4 textureMatrix; varying vec2 uv;" +
            "void main() { gl_Position = matrix * position; uv = (textureMatrix * coordinate).xy; }"
        /**
         * Sampling an external OES texture requires this extension and the samplerExternalOES
         * type.
         */
        const val FRAGMENT = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float; uniform samplerExternalOES video; varying vec2 uv;" +
            "void main() { gl_FragColor = texture2D(video, uv); }"
    }
}
