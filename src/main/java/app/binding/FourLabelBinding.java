/*
 * Keeps typed references to a ConstraintLayout root, an inner ConstraintLayout and four text
 * views, filled once by the constructor and read directly by callers. getRoot returns the outer
 * root, not content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelTwo;

    /**
     * All four labels are AppCompatTextView, so a call that passes them out of order compiles and
     * wires the wrong text views. The order here is one, two, three, four.
     */
    public FourLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour) {
        this.rootView = rootView;
        this.content = content;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
