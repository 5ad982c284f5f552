package tracking;

/** Where the entry screen was last opened from, for its events. */
public final class EntrySource {
    public static String source;

    private EntrySource() {
    }
}
