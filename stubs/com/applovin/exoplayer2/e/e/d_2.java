// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry): only what the app's dispatch classes name.
// The stand-in's extractor list is empty.
package com.applovin.exoplayer2.e.e;

public class d_2 {
    public static com.applovin.exoplayer2.e.h_2[] a() { return new com.applovin.exoplayer2.e.h_2[0];
    }
}
