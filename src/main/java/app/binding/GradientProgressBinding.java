/*
 * Groups a ConstraintLayout root with a progress bar, a plain label and a GradientTextView so
 * callers can update them directly. The constructor stores each reference, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.GradientTextView;

public final class GradientProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GradientTextView gradientText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView label;

    /**
     * The ProgressBar comes before the two text views, and label precedes gradientText, unlike the
     * field order.
     */
    public GradientProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
            @NonNull AppCompatTextView label, @NonNull GradientTextView gradientText) {
        this.rootView = rootView;
        this.gradientText = gradientText;
        this.progress = progress;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
