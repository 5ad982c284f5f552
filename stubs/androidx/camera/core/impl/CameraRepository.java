package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// Stand-in for CameraX (camera-core, not served by any registry): only what the app's dispatch
// classes name. a (a renamed internal) completes the repository's release at once: the stand-in
// holds no cameras.
public final class CameraRepository {
    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
        return "CameraRepository-deinit";
    }
}
