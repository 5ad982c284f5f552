// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry): only what the app's dispatch classes name.
// d is the ID3 decoder's predicate that accepts no frame.
package com.applovin.exoplayer2.g.e;

public class g_2 {
    public static boolean d(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
