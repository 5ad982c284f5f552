/*
 * Holds the views of an item layout rooted at a LinearLayout: a SquareFrameLayout, four image
 * views and a label TextView. The constructor assigns each argument to the field of the same name.
 * getRoot returns the LinearLayout, not the square frame, so that is the view a parent receives.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.SquareFrameLayout;

public final class SquareItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SquareFrameLayout squareFrame;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final TextView labelText;

    /**
     * The four icons share one type, so the compiler does not check their order. The first to
     * fourth image arguments map to firstIcon through fourthIcon, and swapping two of them
     * silently exchanges which image view each field controls.
     */
    public SquareItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull SquareFrameLayout squareFrame,
            @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon,
            @NonNull AppCompatImageView thirdIcon,
            @NonNull AppCompatImageView fourthIcon,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.squareFrame = squareFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
