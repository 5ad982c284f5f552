/*
 * Draws the layers of a parallax image with OpenGL ES 2.0, rendering each layer's bitmap as a
 * full-screen textured quad. The quad is shifted by a translation that RotationAsker updates from
 * device rotation. setContent only stores bitmaps and marks them dirty; the next onDrawFrame, on
 * the GL thread, deletes the old textures and uploads the new ones. onSurfaceCreated builds the
 * shader program and binds the quad's coordinates. onSurfaceChanged derives the viewport, camera,
 * velocity and position from the surface size before frames are drawn. Bitmap and texture maps are
 * keyed by layer index and each is guarded by locking on itself.
 */
package app.parallax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.kika.parallax.image.feature.parallax.model.Mask
import com.kika.parallax.image.feature.parallax.model.Power
import com.kika.parallax.image.feature.parallax.model.Resolution
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import glutils.GlUtils
import parallax.render.LayerState
import rotation.RotationAsker

class ParallaxRenderer(context: Context, rotationAsker: RotationAsker) : LayerState(),
    GLSurfaceView.Renderer {

    /**
     * Linked program handle, made current in onSurfaceCreated. The locations below are looked up
     * in it by the variable names used in the shader sources.
     */
    private var program: Int = 0

    private var positionLocation: Int = 0
    private var inputTextureLocation: Int = 0
    private var textureCoordLocation: Int = 0
    private var matrixLocation: Int = 0

    private var maskLocation: Int = 0
    private var gyroLocation: Int = 0

    private var rotationAsker: RotationAsker

    private val _resolution = Resolution(0, 0)

    /**
     * Four vertices of two floats at four bytes each give 32 bytes. Android's GLES20 needs a
     * direct buffer for glVertexAttribPointer, and put leaves the position at the end, which
     * onSurfaceCreated rewinds.
     */
    private val _vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(VERTEX_COORDS)

    private val _textureBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(TEXTURE_COORDS)

    /**
     * RGB in 0..1, filled by setContent. Alpha is passed as 0 everywhere this colour is used.
     */
    private var _clearColor: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f)

    /**
     * Scratch matrices in android.opengl.Matrix column-major layout. _modelMatrix and
     * _locationMatrix are overwritten on every computeLocationMatrix call, so its result is only
     * valid until the next call.
     */
    private val _modelMatrix = FloatArray(16)
    private val _viewMatrix = FloatArray(16)
    private val _projectionMatrix = FloatArray(16)
    private val _vpMatrix = FloatArray(16)
    private val _locationMatrix = FloatArray(16)

    /**
     * Backed by LayerState's bitmapCache. Every access in this class locks on this map.
     */
    private val _bitmaps get() = bitmapCache
    private val _maskBitmaps = HashMap<Int, Bitmap>()

    /**
     * Set by setContent and cleared by onDrawFrame after re-uploading, so a content change costs
     * one delete-and-upload pass.
     */
    private var _dirty: Boolean = false

    /**
     * Maps layer index to GL texture name. It is only touched from onDrawFrame and the two texture
     * helpers it calls.
     */
    private val _textures = HashMap<Int, Int>()
    private val _maskTextures = HashMap<Int, Int>()

    companion object {
        // Full-viewport quad as a triangle strip: bottom-left, bottom-right, top-left, top-right.
        // TEXTURE_COORDS pairs the top vertices with v = 0 and the bottom vertices with v = 1.
        val VERTEX_COORDS =
            floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        val TEXTURE_COORDS =
            floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    }

    /**
     * Seeds the asker with the current configuration orientation. Each rotation update replaces
     * translation, which the next frame reads.
     */
    init {
        this.rotationAsker = rotationAsker
        rotationAsker.orientation = context.resources.configuration.orientation
        rotationAsker.onRotationChanged = { translation = it }
    }

    /**
     * Builds VP × model, where the model translation on each axis is power × (1 − velocity) ×
     * translation × 0.5, with y negated. For a 1080×1920 surface, velocity is 0.4395; with power 1
     * and translation 0.2, the x shift is 0.5605 × 0.2 × 0.5 ≈ 0.056 quad units. The returned
     * array is the shared _locationMatrix.
     */
    private fun computeLocationMatrix(
        vpMatrix: FloatArray,
        translation: FloatArray,
        power: Power,
    ): FloatArray {
        Matrix.setIdentityM(_modelMatrix, 0)
        Matrix.translateM(
            _modelMatrix, 0,
            power.x * ((1 - velocity.x) * translation[0]) * 0.5f,
            power.y * ((1 - velocity.y) * -translation[1]) * 0.5f,
            0f)

        // Move it with View and Projection matrix as Model-view-projection (MVP)
        Matrix.multiplyMM(_locationMatrix, 0, vpMatrix, 0, _modelMatrix, 0)
        return _locationMatrix
    }

    /** Replaces the layers' bitmaps and the clear colour; the next frame uploads them. */
    fun setContent(color: Int, bitmaps: Map<Int, Bitmap>) {
        // The colour's alpha is dropped, and each channel is scaled from 0..255 to 0..1.
        _clearColor = floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
        // Old layer and mask bitmaps are recycled and the map is emptied first. The bitmaps passed
        // in are then held here until the next setContent or recycleBitmaps recycles them.
        recycleBitmaps()
        synchronized(_bitmaps) { _bitmaps.putAll(bitmaps) }
        _dirty = true
    }

    /**
     * Recycles and drops every cached layer and mask bitmap. Textures already uploaded stay on the
     * GPU until the next dirty frame deletes them.
     */
    fun recycleBitmaps() {
        synchronized(_bitmaps) {
            for (bm in _bitmaps.values) {
                bm.recycle()
            }
            _bitmaps.clear()
        }
        synchronized(_maskBitmaps) {
            for (mbm in _maskBitmaps.values) {
                mbm.recycle()
            }
            _maskBitmaps.clear()
        }
    }

    /**
     * Needs the GL context to be current, which is why it is only called from onDrawFrame.
     */
    private fun deleteTextures() {
        synchronized(_textures) {
            for (texture in _textures.values) {
                val textureArray = intArrayOf(texture)
                GLES20.glDeleteTextures(1, textureArray, 0)
            }
            _textures.clear()
        }

        synchronized(_maskTextures) {
            for (texture in _maskTextures.values) {
                val textureArray = intArrayOf(texture)
                GLES20.glDeleteTextures(1, textureArray, 0)
            }
            _maskTextures.clear()
        }
    }

    /**
     * Recycled bitmaps are skipped, which leaves their layer without a texture, so onDrawFrame
     * draws nothing for it. Locks are always taken textures first, then bitmaps.
     */
    private fun uploadTextures() {
        synchronized(_textures) {
            synchronized(_bitmaps) {
                for ((k, v) in _bitmaps) {
                    if (!v.isRecycled) {
                        _textures[k] = GlUtils.loadTexture(v)
                    }
                }
            }
        }

        synchronized(_maskTextures) {
            synchronized(_maskBitmaps) {
                for ((k, v) in _maskBitmaps) {
                    if (!v.isRecycled) {
                        _maskTextures[k] = GlUtils.loadTexture(v)
                    }
                }
            }
        }
    }

    override fun onDrawFrame(gl10: GL10) {
        // This clear uses the colour set by an earlier glClearColor call, so a new setContent
        // colour first shows on the following frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        gl10.glClearColor(_clearColor[0], _clearColor[1], _clearColor[2], 0f)

        // Called once per frame, before any layer reads translation.
        rotationAsker.onFrame?.invoke()
        // Texture deletion and upload must happen on the GL thread, so they are done here;
        // setContent only flags the change.
        if (_dirty) {
            deleteTextures()
            uploadTextures()
            _dirty = false
        }

        // Layers draw in list order with blending enabled. A layer with no uploaded texture is
        // skipped.
        for (layer in layers) {
            synchronized(_textures) {
                _textures[layer.index]?.let { textureId ->
                    val computedLocationMatrix: FloatArray = if (!layer.static) {
                        computeLocationMatrix(_vpMatrix, translation, layer.power)
                    } else {
                        _vpMatrix
                    }

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                    GLES20.glUniform1i(inputTextureLocation, 0)

                    // The mask is bound to texture unit 1. The shader offsets the image lookup by
                    // gyro × the mask's green channel. gyro uses the same (1 − velocity) × 0.5
                    // scaling as the model shift, but with the mask's power and without negating
                    // y.
                    synchronized(_maskTextures) {
                        val maskTexture = _maskTextures[layer.index]
                        val mask: Mask? = layer.mask
                        if (maskTexture != null && mask != null) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
                            GLES20.glUniform1i(maskLocation, 1)

                            val fa = FloatArray(2)
                            fa[0] = translation[0] * (1 - velocity.x) * mask.power.x * 0.5f
                            fa[1] = translation[1] * (1 - velocity.y) * mask.power.y * 0.5f
                            GLES20.glUniform2fv(gyroLocation, 1, FloatBuffer.wrap(fa))
                        }
                    }

                    GLES20.glUniformMatrix4fv(matrixLocation, 1, false, computedLocationMatrix, 0)
                    // Four vertices drawn as a triangle strip form the quad's two triangles.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                }
            }
        }
    }

    /**
     * Example for a 1080×1920 surface: imageResolution = 1920 × 1.28 = 2457.6, velocity ≈ 1080 /
     * 2457.6 ≈ 0.4395 on both axes, aspect2 = 14745.6, and position ≈ (0.0732, 0.1302).
     */
    override fun onSurfaceChanged(gl10: GL10, width: Int, height: Int) {
        _resolution.run {
            set(width, height)
            GLES20.glViewport(0, 0, width, height)
        }

        _resolution.let {
            val imageResolution = it.max * 1.28f
            val scale = it.min / imageResolution
            velocity.set(scale, scale)

            val aspect2 = 6 * imageResolution

            position.set(it.width / aspect2, it.height / aspect2)

            // With the near plane at 1 and the camera at z = 6, the view at z = 0 spans ±6 ×
            // position, which is ±width/imageResolution by ±height/imageResolution (±0.44 by ±0.78
            // in the example). The ±1 quad therefore overfills the screen, and its edges leave
            // room for the shift.
            Matrix.frustumM(
                _projectionMatrix,
                0,
                -position.x,
                position.x,
                -position.y,
                position.y,
                1f,
                6f
            )
            Matrix.setLookAtM(_viewMatrix, 0, 0.0f, 0.0f, 6f, 0f, 0f, 0f, 0f, 1f, 0f)
            Matrix.multiplyMM(_vpMatrix, 0, _projectionMatrix, 0, _viewMatrix, 0)
        }
    }

    override fun onSurfaceCreated(gl10: GL10, eGLConfig: EGLConfig) {
        _clearColor.let {
            GLES20.glClearColor(it[0], it[1], it[2], 0f)
        }
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glEnable(GLES20.GL_BLEND)
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the colours as premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        val vertex = "attribute vec4 position;" +
            "uniform mat4 locationMatrix;" +
            "attribute vec2 inputTextureCoordinate;" +
            "varying vec2 textureCoordinate;" +
            "void main() {" +
            "    gl_Position = locationMatrix * position;" +
            "    textureCoordinate = inputTextureCoordinate;" +
            "}"

        // Fully transparent texels are discarded, so they write neither colour nor depth.
        val fragment = "precision mediump float;" +
            "uniform sampler2D inputImageTexture;" +
            "varying vec2 textureCoordinate;" +
            "uniform sampler2D maskTexture;" +
            "uniform vec2 gyro;" +
            "void main() {" +
            "    vec4 mapColor = texture2D(maskTexture, textureCoordinate);" +
            "    vec2 displacement = vec2(gyro * mapColor.g);" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate + displacement);" +
            "    if(gl_FragColor.a == 0.0) {" +
            "        discard;" +
            "    }" +
            "}"

        val vertexShader = GlUtils.loadShader(vertex, GLES20.GL_VERTEX_SHADER)
        val fragmentShader = GlUtils.loadShader(fragment, GLES20.GL_FRAGMENT_SHADER)

        // program becomes 0 if either shader failed to compile or the link failed; the program
        // and shaders of a failed attempt are deleted. After a successful link the shaders are
        // deleted too, but while attached they stay alive until the program is deleted.
        if (vertexShader != 0 && fragmentShader != 0) {
            val linkStatus = IntArray(1)
            val programId = GLES20.glCreateProgram().also {
                GLES20.glAttachShader(it, vertexShader)
                GLES20.glAttachShader(it, fragmentShader)
                GLES20.glLinkProgram(it)
                GLES20.glGetProgramiv(it, GLES20.GL_LINK_STATUS, linkStatus, 0)
            }

            program = if (linkStatus[0] > 0) {
                GLES20.glDeleteShader(vertexShader)
                GLES20.glDeleteShader(fragmentShader)
                programId
            } else {
                GLES20.glDeleteProgram(programId)
                GLES20.glDeleteShader(vertexShader)
                GLES20.glDeleteShader(fragmentShader)
                0
            }
        } else {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            program = 0
        }

        // Looked up after linking, by the names used in the shader sources above.
        positionLocation = GLES20.glGetAttribLocation(program, "position")
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture")
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        matrixLocation = GLES20.glGetUniformLocation(program, "locationMatrix")
        maskLocation = GLES20.glGetUniformLocation(program, "maskTexture")
        gyroLocation = GLES20.glGetUniformLocation(program, "gyro")
        GLES20.glUseProgram(program)

        // Attribute pointers are set once per surface creation. They point at these class-owned
        // client buffers, which every layer's draw call reuses.
        _vertexBuffer.run {
            // Rewinds the position that put left at the end, because the attribute pointer reads
            // from the buffer's current position.
            position(0)
            GLES20.glVertexAttribPointer(
                positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                this
            )
            GLES20.glEnableVertexAttribArray(positionLocation)
        }

        _textureBuffer.run {
            position(0)
            GLES20.glVertexAttribPointer(
                textureCoordLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                _textureBuffer
            )
            GLES20.glEnableVertexAttribArray(textureCoordLocation)
        }
    }
}
