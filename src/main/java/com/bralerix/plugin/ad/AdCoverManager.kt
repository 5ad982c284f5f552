package com.bralerix.plugin.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells list screens when a cover page (such as the theme detail popup) shows over them, so that
 * they hide their in-feed ads meanwhile. resume() starts a cover, pause() ends it; each listener
 * stays registered until its owner is destroyed.
 */
object AdCoverManager {

    interface CoverListener {
        fun onCoverShow()
        fun onCoverClose()
    }

    interface Listener {
        fun onCoverShown()
        fun onCoverHidden()
    }

    private val coverListeners = mutableListOf<CoverListener>()
    private val listeners = mutableListOf<Listener>()

    var isCoverShowing = false
        private set

    fun register(owner: LifecycleOwner, listener: CoverListener) {
        coverListeners += listener
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                coverListeners -= listener
            }
        })
    }

    fun setListener(owner: LifecycleOwner, listener: Listener) {
        listeners += listener
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners -= listener
            }
        })
    }

    fun resume() {
        if (isCoverShowing) return
        isCoverShowing = true
        coverListeners.toList().forEach { it.onCoverShow() }
        listeners.toList().forEach { it.onCoverShown() }
    }

    fun pause() {
        if (!isCoverShowing) return
        isCoverShowing = false
        coverListeners.toList().forEach { it.onCoverClose() }
        listeners.toList().forEach { it.onCoverHidden() }
    }
}
