// Stands in for the player listener that the app's merged lambda classes call under these names
// (a library's renamed internal; the app's own players don't use it).
package analytics;

import player.PlaybackError;

public interface PlaybackListener {
    default void onReleased() {
    }

    default void onStarted() {
    }

    default void onStopped() {
    }

    default void onPlayerError(PlaybackError error) {
    }
}
