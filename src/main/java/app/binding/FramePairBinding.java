/*
 * Pairs an outer FrameLayout with an inner content frame; the constructor stores both and getRoot
 * returns the outer one for callers to attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout content;

    public FramePairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
