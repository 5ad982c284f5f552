/*
 * Wraps a single view as a ViewBinding whose root is that view itself. Code that expects a binding
 * can then accept a layout without named children.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public RootViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
