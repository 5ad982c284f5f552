/*
 * Runs the saved 4D picture as a live wallpaper. save stores a Parallax as Gson JSON in private
 * preferences, and load reads it back when an engine is created. Each engine wraps a
 * ParallaxSurfaceView that draws into the engine's surface, is resumed and paused as the wallpaper
 * shows and hides, and is torn down on destroy.
 */
package com.kk.parallax.wallpaper

import android.content.Context
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.gson.Gson
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax

/**
 * The 4D live wallpaper: draws the parallax saved by save (layers as local files) with
 * ParallaxSurfaceView on the wallpaper's surface, moving with the gyroscope while visible.
 */
class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ParallaxEngine()

    inner class ParallaxEngine : Engine() {
        private var view: EngineView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // With nothing saved, the engine keeps no view, so it draws nothing and the later
            // callbacks do nothing.
            val parallax = load(this@ParallaxWallpaperService) ?: return
            view = EngineView().apply { setParallax(parallax) }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) view?.onResume() else view?.onPause()
        }

        override fun onDestroy() {
            super.onDestroy()
            // destroy runs first, so the bitmap recycle is queued to the GL thread before
            // onDetachedFromWindow tells that thread to stop.
            view?.run {
                destroy()
                detachFromWindow()
            }
            view = null
        }

        /** Draws into the engine's surface instead of a window's. */
        inner class EngineView : ParallaxSurfaceView(this@ParallaxWallpaperService, null) {
            /**
             * GLSurfaceView registers its surface callbacks on, and renders into, whatever
             * getHolder returns, so this points it at the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder

            fun detachFromWindow() = onDetachedFromWindow()
        }
    }

    companion object {
        private const val PREFS = "parallax_wallpaper_setting"
        private const val KEY = "parallax"

        fun save(context: Context, parallax: Parallax) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, Gson().toJson(parallax)).apply()
        }

        /**
         * Null when nothing has been saved yet.
         */
        fun load(context: Context): Parallax? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
                ?.let { Gson().fromJson(it, Parallax::class.java) }
    }
}
