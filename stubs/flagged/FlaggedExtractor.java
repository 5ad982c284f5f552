package flagged;

import extractor.Extractor;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class FlaggedExtractor implements Extractor {
    public final int flags;

    public FlaggedExtractor(int flags) {
        this.flags = flags;
    }
}
