/*
 * Holds the root ConstraintLayout of a horizontal list section together with its
 * HorizontalRecyclerView and two text views. All of them are passed in by the caller and fixed in
 * final fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

public final class HorizontalListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView moreText;

    /**
     * Both text parameters have the same type, so argument order alone decides which one becomes
     * titleText and which becomes moreText.
     */
    public HorizontalListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull HorizontalRecyclerView recyclerView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView moreText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
