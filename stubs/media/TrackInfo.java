package media;

import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;
import java.util.List;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class TrackInfo {
    public static final String KEY_PRIMARY = "0";
    public static final String KEY_SECONDARY = "1";
    public static final String KEY_INDICES = "2";

    public static s_2 toList(Bundleable.Creator creator, List bundles) {
        return bundles == null ? l0_2.e : new l0_2(bundles.size());
    }

    public static final class Primary implements Bundleable {
        public static final Bundleable.Creator CREATOR = bundle -> new Primary();
    }

    public static final class Secondary implements Bundleable {
        public static final Bundleable.Creator CREATOR = bundle -> new Secondary();
    }

    public static final class Selection implements Bundleable {
        public final s_2 primary;
        public final s_2 secondary;
        public final int[] indices;

        public Selection(s_2 primary, s_2 secondary, int[] indices) {
            this.primary = primary;
            this.secondary = secondary;
            this.indices = indices;
        }
    }
}
