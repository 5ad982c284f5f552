package android.support.v4.media;

import com.bralerix.zallerio.model.ZalleRioResouce;

/** Builds the built-in cool-font styles of ZalleRioManager (the name its calls use). */
public final class f {
    private f() {
    }

    /** A style with its id, its sample, the cases it styles and whether it is a VIP style. */
    public static ZalleRioResouce e(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean vip) {
        return new ZalleRioResouce(id, preview, supportLowCase, supportUpperCase, vip);
    }
}
