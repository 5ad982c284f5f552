// Stand-in for CameraX (camera-camera2 is not served by any registry): the camera-device callback
// wrapper, with the static lambda bodies the app's merged lambda classes call (R8 names).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class CameraDeviceCompat {
    private CameraDeviceCompat() {
    }

    public static final class StateCallbackExecutorWrapper {
        public final CameraDevice.StateCallback callback;

        public StateCallbackExecutorWrapper(CameraDevice.StateCallback callback) {
            this.callback = callback;
        }

        public static void a(StateCallbackExecutorWrapper w, CameraDevice device) {
            w.callback.onOpened(device);
        }

        public static void b(StateCallbackExecutorWrapper w, CameraDevice device) {
            w.callback.onDisconnected(device);
        }
    }
}
