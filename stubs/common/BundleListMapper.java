package common;

import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;
import java.util.List;
import media.Bundleable;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class BundleListMapper {
    public static s_2 fromBundleList(Bundleable.Creator creator, List bundles) {
        return new l0_2(bundles.size());
    }
}
