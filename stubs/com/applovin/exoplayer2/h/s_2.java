// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.h;

public interface s_2 {
    interface a_2 {
        com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor();
    }
}
