/*
 * Holds the views of one pack row so callers reach them without lookups. The constructor only
 * stores them, and getRoot returns the row's ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** One pack row of the kaomoji / text-art / quote feed (item_britenix_feed_multi_line). */
public final class BritenixItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnAdd;
    @NonNull
    public final AppCompatTextView btnAdded;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvPreview;

    /**
     * Three of the four views are same-typed AppCompatTextViews after the root, so a swapped
     * argument still compiles but binds the wrong view.
     */
    public BritenixItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnAdd,
            @NonNull AppCompatTextView btnAdded, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPreview) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnAdded = btnAdded;
        this.tvName = tvName;
        this.tvPreview = tvPreview;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
