package background;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
public final class BackgroundAdapter {
    public static final BackgroundAdapter INSTANCE = new BackgroundAdapter();
}
