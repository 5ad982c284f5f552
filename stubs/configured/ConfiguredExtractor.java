package configured;

import extractor.Extractor;
import java.util.List;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class ConfiguredExtractor implements Extractor {
    public ConfiguredExtractor(int flags, Object timestampAdjuster, Object payloadReaderFactory, List formats) {
    }
}
