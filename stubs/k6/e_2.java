// Stands in for ExoPlayer's DefaultTrackSelector as R8 renamed it inside the app (k6.e_2): c its
// Parameters, g_2 its TrackInfo with the factory a_2, f the text track info. Only the members the
// app's merged lambda class com.applovin.exoplayer2.a.j_2 names.
package k6;

import java.util.List;

import n5.n0_2;

public class e_2 {
    public static class c {
    }

    public abstract static class g_2 {
        public final int rendererIndex;
        public final n0_2 trackGroup;
        public final int trackIndex;

        protected g_2(int rendererIndex, n0_2 trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        public interface a_2 {
            List b(int rendererIndex, n0_2 trackGroup, int[] formatSupport);
        }
    }

    public static final class f extends g_2 {
        public f(int rendererIndex, n0_2 trackGroup, int trackIndex, c parameters, int formatSupport,
                String selectedAudioLanguage) {
            super(rendererIndex, trackGroup, trackIndex);
        }
    }
}
