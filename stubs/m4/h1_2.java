// Stand-in for ExoPlayer's PlaybackInfo as R8 renamed it inside the app (m4.h1_2): e the playback
// state, l play-when-ready, m the playback suppression reason. Only what the app's merged lambda
// classes name.
package m4;

public final class h1_2 {
    public final int e;
    public final boolean l;
    public final int m;

    public h1_2(int playbackState, boolean playWhenReady, int suppressionReason) {
        e = playbackState;
        l = playWhenReady;
        m = suppressionReason;
    }
}
