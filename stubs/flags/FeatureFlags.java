package flags;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
public final class FeatureFlags {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
