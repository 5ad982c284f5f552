// Stand-in for ExoPlayer's player implementation as R8 renamed it inside the app (m4.h0_2): f the
// player its listeners are told of, O the current media metadata, X whether a playback info is
// playing; b_2 is its component listener. Only what the app's merged lambda classes name.
package m4;

import com.google.android.exoplayer2.MediaMetadata;

public class h0_2 {
    public j1_2 f;
    public MediaMetadata O;

    /** Playing: state READY (3), play when ready, and no suppression. */
    public static boolean X(h1_2 info) {
        return info.e == 3 && info.l && info.m == 0;
    }

    public static final class b_2 {
        public final h0_2 this$0;

        public b_2(h0_2 player) {
            this$0 = player;
        }
    }
}
