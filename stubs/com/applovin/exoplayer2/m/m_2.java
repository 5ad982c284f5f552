// Stand-in for a class of the ExoPlayer copy inside the AppLovin MAX SDK (obfuscated name; the SDK
// is not served by any registry). Only what the app's dispatch classes name: the stand-in SDK never
// schedules these callbacks, so they do nothing.
package com.applovin.exoplayer2.m;

public class m_2 {
    public static void a(com.applovin.exoplayer2.m.m_2 p0, android.view.Display p1) {
    }

    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }
}
