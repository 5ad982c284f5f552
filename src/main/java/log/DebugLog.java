package log;

/** Switch for the app's debug logging; off in a release. */
public final class DebugLog {
    public static boolean enabled = false;

    private DebugLog() {
    }
}
