package timed;

import media.Bundleable;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class TimedItem implements Bundleable {
    public static final Bundleable.Creator CREATOR = bundle -> new TimedItem();
}
