package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Four numbered items, each an icon and a label. Items one and two also carry a ProgressBar.
 */
public final class ProgressItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final ProgressBar progressOne;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final ProgressBar progressTwo;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    /**
     * labelOne comes before iconOne, while iconTwo comes before progressOne and labelTwo. Items
     * three and four pass icon then label. Same-typed arguments differ only by position, so a
     * misordering compiles silently.
     */
    public ProgressItemsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull ProgressBar progressOne, @NonNull AppCompatTextView labelTwo, @NonNull ProgressBar progressTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatImageView iconFour, @NonNull AppCompatTextView labelFour) {
        this.rootView = rootView;
        this.container = container;
        this.labelFour = labelFour;
        this.iconOne = iconOne;
        this.iconFour = iconFour;
        this.progressOne = progressOne;
        this.labelOne = labelOne;
        this.progressTwo = progressTwo;
        this.iconTwo = iconTwo;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.iconThree = iconThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
