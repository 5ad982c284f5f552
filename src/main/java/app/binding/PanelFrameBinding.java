/*
 * Pairs two FrameLayouts in final fields: rootFrame, which getRoot returns for attaching, and
 * contentFrame, kept alongside it. They share a type, so the constructor tells them apart only by
 * argument order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout contentFrame;

    public PanelFrameBinding(@NonNull FrameLayout rootFrame,
            @NonNull FrameLayout contentFrame) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
