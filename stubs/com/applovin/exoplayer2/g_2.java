// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2;

public interface g_2 {
    interface a_2 {
        com.applovin.exoplayer2.g_2 fromBundle(android.os.Bundle bundle);
    }
}
