package extractor;

import android.net.Uri;
import java.util.Map;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
// An extractors factory.
public interface CacheRegistry {
    Extractor[] getExtractors(Uri uri, Map map);
}
