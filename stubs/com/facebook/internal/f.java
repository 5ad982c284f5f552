package com.facebook.internal;

// Stand-in for a renamed internal of the Facebook SDK copy the app's dispatch classes call
// (not the served facebook-core API): only the members named there.
// The fetched app settings; l is the restrictive-data setting (a JSON text).
public final class f {
    public String l;
}
