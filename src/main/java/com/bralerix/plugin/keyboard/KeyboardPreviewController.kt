package com.bralerix.plugin.keyboard

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bralerix.plugin.view.KeyboardPreviewView
import com.ikeyboard.theme.cool.dark.girl.R
import theme.SoundPreview

/**
 * Shows a theme in a keyboard preview: its background behind the key grid, with the preview's
 * animation running between start() and stop(). A theme with a video background plays it through
 * videoPlayer; statusListener and previewSession follow the screen's pause and resume.
 */
class KeyboardPreviewController(private val view: KeyboardPreviewView, val theme: SoundPreview) {

    /** Something of the preview that stops while the screen is paused. */
    interface Session {
        fun pause()
        fun resume()
    }

    var statusListener: Session? = null
    var previewSession: Session? = null
    var videoPlayer: MediaPlayer? = null
    var active = false
    val handler = Handler(Looper.getMainLooper())

    init {
        view.findViewById<ImageView>(R.id.keyboardBackgroundIV)?.setImageDrawable(theme.getBackgroundDrawable())
    }

    fun start() {
        active = true
        view.onShow()
    }

    fun resume() {
        active = true
        videoPlayer?.start()
    }

    fun stop() {
        active = false
        view.onHide()
    }
}
