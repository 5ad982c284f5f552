/*
 * Each wallpaper engine reads the BoxElements that save stored as JSON in shared preferences and
 * hands them to an EngineView, a GLGravityView that draws into the engine's own surface.
 * Visibility changes pause and resume that view, and onDestroy destroys its renderer and runs its
 * detach step. When nothing has been saved, onCreate returns without a view, and every later
 * callback reaches it only through null-safe calls, so they do nothing.
 */
package com.tallatro.gwp

import android.content.Context
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.gson.Gson
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.gl.GLGravityView

/**
 * The gravity live wallpaper: the elements saved by save (local files) fall and bounce on the
 * wallpaper's surface (GLGravityView), following the phone's tilt while visible.
 */
class GravityWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = GravityEngine()

    inner class GravityEngine : Engine() {
        private var view: EngineView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // load gives null when no JSON has been saved yet; the engine then keeps no view and
            // draws nothing.
            val elements = load(this@GravityWallpaperService) ?: return
            view = EngineView().apply { setBoxElements(elements) }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) view?.onResume() else view?.onPause()
        }

        override fun onDestroy() {
            super.onDestroy()
            view?.run {
                renderer.destroy()
                detachFromWindow()
            }
            // Clearing the reference makes any later visibility callback a no-op.
            view = null
        }

        /** Draws into the engine's surface instead of a window's. */
        inner class EngineView : GLGravityView(this@GravityWallpaperService, null) {
            /**
             * The engine's holder is returned so that GL rendering targets the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder

            /**
             * onDetachedFromWindow is protected, so this wrapper lets onDestroy run the view's
             * detach teardown; the view is not added to any window here.
             */
            fun detachFromWindow() = onDetachedFromWindow()
        }
    }

    companion object {
        private const val PREFS = "gravity_wallpaper_setting"
        private const val KEY = "box_elements"

        /**
         * apply() writes to disk asynchronously, but a load in the same process already sees the
         * new value.
         */
        fun save(context: Context, elements: BoxElements) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, Gson().toJson(elements)).apply()
        }

        fun load(context: Context): BoxElements? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
                ?.let { Gson().fromJson(it, BoxElements::class.java) }
    }
}
