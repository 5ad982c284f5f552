// Stand-in for CameraX (camera-camera2 is not served by any registry): the camera-availability
// callback wrapper, with the static lambda bodies the app's merged lambda classes call (R8 names).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraManager;

public final class CameraManagerCompat {
    private CameraManagerCompat() {
    }

    public static final class AvailabilityCallbackExecutorWrapper {
        public final CameraManager.AvailabilityCallback callback;

        public AvailabilityCallbackExecutorWrapper(CameraManager.AvailabilityCallback callback) {
            this.callback = callback;
        }

        public static void b(AvailabilityCallbackExecutorWrapper w, String cameraId) {
            w.callback.onCameraAvailable(cameraId);
        }

        public static void c(AvailabilityCallbackExecutorWrapper w, String cameraId) {
            w.callback.onCameraUnavailable(cameraId);
        }
    }
}
