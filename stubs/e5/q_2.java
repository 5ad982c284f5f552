// Stand-in for ExoPlayer's MediaCodecUtil as R8 renamed it inside the app (e5.q_2): f scores a codec
// (ScoreProvider). Only what the app's merged lambda classes name.
package e5;

public final class q_2 {
    private q_2() {
    }

    public interface f {
        int getScore(Object codecInfo);
    }
}
