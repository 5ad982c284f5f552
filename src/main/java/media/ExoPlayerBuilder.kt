package media

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** The player of video wallpapers: loops its video, silently. */
class ExoPlayerBuilder(private val context: Context) {
    fun build(): ExoPlayer = ExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ONE
        volume = 0f
    }
}
