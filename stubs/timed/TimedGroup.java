package timed;

import com.google.common.collect.s_2;
import media.Bundleable;

// Stand-in for a renamed ExoPlayer internal that the app's dispatch classes name (a plain holder).
public final class TimedGroup implements Bundleable {
    public static final String KEY_ITEMS = "0";
    public static final String KEY_TIME = "1";
    public final s_2 items;
    public final long time;

    public TimedGroup(s_2 items, long time) {
        this.items = items;
        this.time = time;
    }
}
