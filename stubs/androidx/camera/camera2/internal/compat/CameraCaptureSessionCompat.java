// Stand-in for CameraX (camera-camera2 is not served by any registry): the capture-session
// callback wrapper, with the static lambda bodies the app's merged lambda classes call (R8 names).
// Each forwards the session to the wrapped callback.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureSessionCompat {
    private CameraCaptureSessionCompat() {
    }

    public static final class StateCallbackExecutorWrapper {
        public final CameraCaptureSession.StateCallback callback;

        public StateCallbackExecutorWrapper(CameraCaptureSession.StateCallback callback) {
            this.callback = callback;
        }

        public static void c(StateCallbackExecutorWrapper w, CameraCaptureSession session) {
            w.callback.onConfigured(session);
        }

        public static void e(StateCallbackExecutorWrapper w, CameraCaptureSession session) {
            w.callback.onReady(session);
        }

        public static void f(StateCallbackExecutorWrapper w, CameraCaptureSession session) {
            w.callback.onActive(session);
        }

        public static void g(StateCallbackExecutorWrapper w, CameraCaptureSession session) {
            w.callback.onClosed(session);
        }
    }
}
