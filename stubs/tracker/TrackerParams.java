package tracker;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
// An item's key, else its source names it.
public final class TrackerParams {
    public String key;
    public Object source;
}
