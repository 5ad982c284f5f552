/*
 * Wraps an inflated grid-item layout whose root view is a single text view, exposed both as the
 * root and as the text field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class BritenixGridItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView primaryText;

    public BritenixGridItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    @NonNull
    public static BritenixGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the new view detached, so the caller must add it; parent, which may
        // be null, only lends layout parameters.
        View root = inflater.inflate(R.layout.item_britenix_detail_grid, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The same view fills both fields, so rootView == primaryText; a layout whose root is not
        // an AppCompatTextView fails here with ClassCastException.
        AppCompatTextView text = (AppCompatTextView) root;
        return new BritenixGridItemBinding(text, text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
