// Stand-in for CameraX (camera-camera2 is not served by any registry): Camera2 capture-request
// options, with the static lambda body (R8 name) that the app's merged lambda classes call.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

public final class CaptureRequestOptions {
    public static final class Builder {
        /** Copies one option of the given config into this builder; true to go on. */
        public static boolean a(Builder builder, Config config, Config.Option option) {
            return true;
        }
    }
}
