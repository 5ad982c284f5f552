package prefs;

/** Values the app reads without a context. */
public final class PrefReader {
    /** Audio output state the ad view walker reports (view.tree.RootViewVisitor): 0 present, 1 none, 2 unknown. */
    public static int outputState = 2;

    private PrefReader() {
    }
}
