// Stands in for a player's playback error as the app's merged lambda classes name it.
package player;

public class PlaybackError extends Exception {
}
