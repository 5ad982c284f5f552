/*
 * Runnable that forwards one camera state event to a wrapper. Kind 0 passes the stored target and
 * argument to CameraCaptureSessionCompat.StateCallbackExecutorWrapper.e; any other kind passes
 * them to CameraDeviceCompat.StateCallbackExecutorWrapper.a. Both values are kept as Object and
 * cast only inside run().
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class i_2 implements Runnable {
    // Selects which wrapper callback run() dispatches to.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Types are not checked here, so a target or argument that does not match the kind throws
     * ClassCastException only when run() executes.
     */
    public i_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.e((CameraCaptureSessionCompat.StateCallbackExecutorWrapper) b, (CameraCaptureSession) c);
                break;
            default:
                CameraDeviceCompat.StateCallbackExecutorWrapper.a((CameraDeviceCompat.StateCallbackExecutorWrapper) b, (CameraDevice) c);
                break;
        }
    }
}
