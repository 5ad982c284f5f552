/*
 * Wraps a ConstraintLayout root and one ProgressBar in final fields. getRoot returns the root, so
 * showing or hiding that view covers the whole layout, while progressBar is reached directly for
 * updates.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressOnlyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
