// Stand-in for CameraX (camera-core is not served by any registry): its option config, as far as
// the app's merged lambda classes name it.
package androidx.camera.core.impl;

public interface Config {
    /** One option of a config. */
    final class Option {
    }

    /** Told of each matching option; returns whether to go on. */
    interface OptionMatcher {
        boolean onOptionMatched(Option option);
    }
}
