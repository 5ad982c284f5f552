// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2;

public class ax implements com.applovin.exoplayer2.g_2 {
    public static com.applovin.exoplayer2.ax b(android.os.Bundle bundle) {
        return new com.applovin.exoplayer2.ax();
    }
}
