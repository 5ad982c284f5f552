package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test classpath only. Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * method signatures, so on SDK 35 (the newest that runs on Java 17) looking up any of its shadow
 * methods fails with NoClassDefFoundError. With this name present the shadow resolves; on SDK 35 it
 * never creates or calls one (only its API 36 "WithDescription" methods do).
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
