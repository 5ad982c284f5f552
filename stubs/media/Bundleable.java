package media;

import android.os.Bundle;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public interface Bundleable {
    interface Creator {
        Bundleable parseBundle(Bundle bundle);
    }
}
