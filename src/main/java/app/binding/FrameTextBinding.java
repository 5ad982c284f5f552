/*
 * Holds a FrameLayout root and the text label inside it, built from views the caller has already
 * located; getRoot returns the frame, not the label.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
