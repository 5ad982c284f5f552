// Stand-in for the Mintegral SDK's bundled Open Measurement device state, which view.tree.RootViewVisitor reads.
package device;

public final class DeviceState {
    /** 1 while the SDK watches the audio output; this stand-in never does. */
    public static int mode = 0;

    private DeviceState() {
    }

    public static int getMode() {
        return mode;
    }
}
