package player;

import java.util.List;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class Player {
    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onCues(List cues);
    }
}
