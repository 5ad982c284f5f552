/*
 * Runnable that forwards one callback event to a wrapper. Kind 0 passes the target and a capture
 * session to CameraCaptureSessionCompat.StateCallbackExecutorWrapper.g; any other kind passes the
 * target and a String to CameraManagerCompat.AvailabilityCallbackExecutorWrapper.b.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class k_2 implements Runnable {
    // Selects which wrapper callback run() dispatches to.
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.g((CameraCaptureSessionCompat.StateCallbackExecutorWrapper) b, (CameraCaptureSession) c);
                break;
            // Every kind other than 0, negative values included, takes this branch and casts the
            // argument to String.
            default:
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.b((CameraManagerCompat.AvailabilityCallbackExecutorWrapper) b, (String) c);
                break;
        }
    }
}
