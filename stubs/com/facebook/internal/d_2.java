package com.facebook.internal;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
public final class d_2 {
    // A feature check's callback: d gets whether the feature is on.
    public interface a_2 {
        void d(boolean enabled);
    }
}
