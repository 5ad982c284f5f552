/*
 * Gives typed access to a ProgressBar and a text view inside a ConstraintLayout root; the
 * constructor keeps the references and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Views are taken as already found; nothing beyond the annotations checks them for null.
     */
    public ProgressTextBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
