/*
 * Gives typed access to a Group, a text view and a ProgressBar inside a ConstraintLayout root; the
 * constructor keeps the references and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupProgressTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatTextView text;
    @NonNull
    public final ProgressBar progressBar;

    public GroupProgressTextBinding(@NonNull ConstraintLayout root, @NonNull Group group,
            @NonNull AppCompatTextView text, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView label) {
        this.root = root;
        this.group = group;
        this.text = text;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
