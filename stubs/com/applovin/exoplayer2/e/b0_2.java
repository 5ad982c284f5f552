// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry): only what the app's dispatch classes name.
// b0_2.a asks the factory for its extractors.
package com.applovin.exoplayer2.e;

public class b0_2 {
    public static com.applovin.exoplayer2.e.h_2[] a(com.applovin.exoplayer2.e.l_2 factory, android.net.Uri uri, java.util.Map map) {
        return factory.createExtractors();
    }
}
