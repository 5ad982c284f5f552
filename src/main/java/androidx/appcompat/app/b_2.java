package androidx.appcompat.app;

/**
 * One of the merged lambda classes under the name its callers use: the kind picks the body. Only
 * the kinds that are called are here.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                // The wallpaper home became visible: it reports its page view.
                ((ui.wallpaper.list.WallpaperHomeFragment) target).reportPageView();
                return;
            case 18:
            default:
                // Material's search view: the show animation starts once the view is laid out.
                ((com.google.android.material.search.m_2) target).b();
                return;
        }
    }
}
