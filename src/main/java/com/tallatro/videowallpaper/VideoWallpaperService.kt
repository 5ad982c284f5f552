/*
 * Runs a live wallpaper that plays a video with ExoPlayer through a VideoRenderer drawn by a
 * GLSurfaceView onto the wallpaper's own surface. onCreate reads the saved video path from shared
 * preferences. Only when a path exists does it build the renderer, the GL view and the player and
 * then prepare the video. Otherwise all three stay null and the null-guarded callbacks do nothing.
 * A non-preview engine sets itself as EngineRegistry.currentEngine, and onUriChanged reloads the
 * player with a new URI. Visibility changes toggle playback and pause or resume the GL view.
 */
package com.tallatro.videowallpaper

import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import media.ExoPlayerBuilder
import so.EngineRegistry
import so.UriListener
import so.VideoRenderer

class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    inner class WallpaperEngine(private val context: Context) : Engine(), UriListener {
        private var player: ExoPlayer? = null
        private var renderer: VideoRenderer? = null
        private var glView: EngineGLView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            onSurfaceCreated(surfaceHolder)
            val sp = context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)
            // With no stored path the method returns here, leaving renderer, glView and player
            // null.
            val videoUri = sp.getString("video_path", null)?.let { Uri.parse(it) } ?: return
            val renderer = VideoRenderer(context)
            this.renderer = renderer

            val glView = EngineGLView(context)
            glView.setEGLContextClientVersion(2)
            glView.setPreserveEGLContextOnPause(true)
            glView.setRenderer(renderer)
            glView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
            this.glView = glView

            val player = ExoPlayerBuilder(this@VideoWallpaperService).build()
            renderer.setPlayer(player)
            this.player = player
            loadVideo(videoUri)

            // Preview engines are skipped, so a picker preview never replaces the registered
            // engine.
            if (!isPreview) EngineRegistry.currentEngine = this
        }

        override fun onDestroy() {
            // Only the non-preview engine clears the registry, so destroying a preview leaves the
            // active engine registered.
            if (!isPreview) EngineRegistry.currentEngine = null
            // Release is posted to the player's application thread rather than run on this one.
            player?.run { Handler(applicationLooper).post { release() } }
            player = null
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer?.let {
                // updateSurface runs only on a real size change. A repeated 1080x2400 callback
                // after 1080x2400 is skipped.
                if (it.width != width || it.height != height) {
                    it.width = width
                    it.height = height
                    it.updateSurface()
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            // GLSurfaceView shuts down its rendering thread in onDetachedFromWindow, and this view
            // is never attached to a window, so the call is made by hand.
            glView?.detachFromWindow()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            renderer ?: return
            // setPlayWhenReady is called only on the player's application thread. The GL view pauses and resumes
            // regardless.
            val looper = player?.applicationLooper?.thread == Thread.currentThread()
            if (visible) {
                if (looper) player?.setPlayWhenReady(true)
                glView?.onResume()
            } else {
                if (looper) player?.setPlayWhenReady(false)
                glView?.onPause()
            }
        }

        override fun onUriChanged(uri: Uri) {
            loadVideo(uri)
        }

        /**
         * This does nothing while the player is null. Otherwise it replaces the current media item
         * and prepares it, and whether it plays is left to setPlayWhenReady in
         * onVisibilityChanged.
         */
        fun loadVideo(uri: Uri) {
            player?.run {
                val builder = MediaItem.Builder()
                builder.setUri(uri)
                setMediaItem(builder.build())
                prepare()
            }
        }

        inner class EngineGLView(context: Context) : GLSurfaceView(context) {
            /**
             * Returning the engine's holder makes GLSurfaceView render onto the wallpaper surface
             * instead of a view surface of its own.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder
            /**
             * This exposes the protected onDetachedFromWindow so onSurfaceDestroyed can call it.
             */
            fun detachFromWindow() = onDetachedFromWindow()
        }
    }
}
