// Stand-in for CameraX (camera-camera2 is not served by any registry): the Camera2 interop
// control, with the static lambda bodies (R8 names) that the app's merged lambda classes call.
// There is no camera here: each completes its request at once.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public boolean active;

    public static void a(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
    }

    public static void b(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
    }

    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
        return "setCaptureRequestOptions";
    }

    public static Object h(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
        return "clearCaptureRequestOptions";
    }

    public static void g(Camera2CameraControl control, boolean active) {
        control.active = active;
    }
}
