package app.callback;

import androidx.camera.camera2.interop.Camera2CameraControl;

/**
 * Runnable that passes a captured target and flag to the action chosen by {@code kind}.
 */
public final class FlaggedRunnable implements Runnable {
    /**
     * Kind 0 drives camera control; every other value goes to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever action kind selects.
     */
    public final boolean flag;

    public final Object target;

    public FlaggedRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) this.target, this.flag);
                break;
            default:
                com.applovin.exoplayer2.b.g_2.a_2.c((com.applovin.exoplayer2.b.g_2.a_2) this.target, this.flag);
                break;
        }
    }
}
