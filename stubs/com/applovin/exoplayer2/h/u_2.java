// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry): only what the app's dispatch classes name.
// u_2.a_2.b makes an extractor adapter over the factory.
package com.applovin.exoplayer2.h;

public class u_2 implements com.applovin.exoplayer2.h.s_2 {
    private final com.applovin.exoplayer2.e.l_2 factory;

    public u_2(com.applovin.exoplayer2.e.l_2 factory) {
        this.factory = factory;
    }

    public static class a_2 {
        public static com.applovin.exoplayer2.h.s_2 b(com.applovin.exoplayer2.e.l_2 factory) {
            return new u_2(factory);
        }
    }
}
