/*
 * Exposes five RatioCardView cards, five image views, two titles, a caption and a footer under a
 * ConstraintLayout root as final fields. The constructor assigns them once, and getRoot returns
 * the root for attaching. Callers address each card and image by its numbered field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Cards are declared one, three, two, five, four, but the constructor fills them by name, so
     * each field matches its parameter.
     */
    @NonNull
    public final RatioCardView cardOne;

    @NonNull
    public final RatioCardView cardThree;

    @NonNull
    public final RatioCardView cardTwo;

    /**
     * This is typed as a plain TextView rather than AppCompatTextView, unlike footer and the
     * titles, so only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final RatioCardView cardFive;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final RatioCardView cardFour;

    @NonNull
    public final AppCompatImageView imageFive;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatTextView titleRight;

    @NonNull
    public final AppCompatTextView titleLeft;

    /**
     * Order matters: the left title then the right, cards one to five, images one to five, then
     * caption and footer. Runs of the same type mean a shifted argument still compiles, and
     * titleLeft, titleRight and footer are all AppCompatTextView.
     */
    public RatioCardGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleLeft,
            @NonNull AppCompatTextView titleRight, @NonNull RatioCardView cardOne, @NonNull RatioCardView cardTwo,
            @NonNull RatioCardView cardThree, @NonNull RatioCardView cardFour, @NonNull RatioCardView cardFive,
            @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
            @NonNull AppCompatImageView imageFive, @NonNull TextView caption, @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.caption = caption;
        this.cardFive = cardFive;
        this.footer = footer;
        this.cardFour = cardFour;
        this.imageFive = imageFive;
        this.imageFour = imageFour;
        this.imageThree = imageThree;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleRight = titleRight;
        this.titleLeft = titleLeft;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
