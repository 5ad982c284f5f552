package androidx.camera.core;

// Stand-in for CameraX (camera-core, not served by any registry): only what the app's dispatch classes name.
public final class SurfaceRequest {
}
