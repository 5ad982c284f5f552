// Stands in for ExoPlayer's player interface as R8 renamed it inside the app (m4.j1_2): l(command)
// whether a command is available, p() the track selection parameters, f(parameters) sets them; c
// is its listener, b_2 a set of events. Only what the app's merged lambda classes name.
package m4;

public interface j1_2 {
    boolean l(int command);

    k6.k_2 p();

    void f(k6.k_2 parameters);

    interface c {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onMediaMetadataChanged(Object metadata) {
        }

        default void onVideoSizeChanged(Object size) {
        }

        default void onEvents(j1_2 player, b_2 events) {
        }

        default void onMetadata(Object metadata) {
        }
    }

    final class b_2 {
        public final Object flags;

        public b_2(Object flags) {
            this.flags = flags;
        }
    }
}
