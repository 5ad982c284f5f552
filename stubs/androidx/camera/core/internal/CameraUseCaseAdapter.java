package androidx.camera.core.internal;

import androidx.camera.core.SurfaceRequest;

// Stand-in for CameraX (camera-core, not served by any registry): only what the app's dispatch classes name.
// a (a renamed internal) answers a surface request; the stand-in camera never makes one.
public final class CameraUseCaseAdapter {
    public static void a(SurfaceRequest request) {
    }
}
