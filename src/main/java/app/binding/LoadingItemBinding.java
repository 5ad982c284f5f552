/*
 * Inflates the loading_item layout and wraps its FrameLayout root, the layout's only bound view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.Objects;

public final class LoadingItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public LoadingItemBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // view itself.
        View root = inflater.inflate(R.layout.loading_item, parent, false);
        // A null inflate result fails here with a message naming rootView, before the cast runs.
        Objects.requireNonNull(root, "rootView");
        return new LoadingItemBinding((FrameLayout) root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
