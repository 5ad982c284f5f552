/*
 * Inflates a layout with one view group's context, attached or not to a root given separately.
 */
package androidx.camera.camera2.internal.compat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout with the parent's context. */
public final class q_2 {
    private q_2() {
    }

    /**
     * parent only supplies the context. root and attachToRoot decide the layout params and whether
     * the view is added, and root may differ from parent.
     */
    public static View d(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
