package common;

import android.os.Bundle;
import java.util.List;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class BundleListReader {
    public static List getList(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key);
    }
}
