package com.facebook.internal;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
// The app-settings manager: nothing is fetched here, so f answers null (no settings).
public final class g_2 {
    public static f f(String applicationId, boolean forceRequery) {
        return null;
    }
}
