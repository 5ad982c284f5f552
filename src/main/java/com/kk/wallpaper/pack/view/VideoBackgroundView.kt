/*
 * A full-bleed video background: setData builds and prepares a new ExoPlayer for each URI, start
 * attaches it and plays, stop pauses and hides the view, and release tears the player down. This
 * view owns each player and frees it before another replaces it.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import lifecycle.MediaLifecycle
import media.ExoPlayerBuilder

class VideoBackgroundView(context: Context, attrs: AttributeSet?) : StyledPlayerView(context, attrs),
    MediaLifecycle<Uri> {
    private var player: ExoPlayer? = null

    init {
        // Zoom scales the video to fill the view and crops the overflow, and playback controls are
        // never shown.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        useController = false
    }

    override fun setData(data: Uri?) {
        // A null URI only frees the current player, leaving this view with no player.
        data?.apply {
            // Free the previous player before replacing it
            this@VideoBackgroundView.release()
            // The new player is prepared but stays paused until start sets playWhenReady.
            player = ExoPlayerBuilder(context).build()
            player?.run {
                setMediaItem(MediaItem.fromUri(this@apply))
                prepare()
            }
        } ?: release()
    }

    /**
     * Start must follow setData, because with no player it only makes the view visible.
     */
    override fun start() {
        visibility = View.VISIBLE
        setPlayer(player)
        player?.playWhenReady = true
    }

    override fun stop() {
        player?.playWhenReady = false
        visibility = View.GONE
    }

    override fun release() {
        player?.playWhenReady = false
        // The view is detached before the player is released, so it never holds a freed player; a
        // second call finds player null and only detaches again.
        setPlayer(null)
        player?.release()
        player = null
    }
}
