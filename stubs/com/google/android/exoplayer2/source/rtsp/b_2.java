package com.google.android.exoplayer2.source.rtsp;

// Stand-in for a renamed internal of ExoPlayer's RTSP module (not in the build) that the app's
// dispatch classes name (a plain holder).
public final class b_2 {
    public interface a_2 {
    }
}
