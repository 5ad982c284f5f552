/*
 * Holds direct references to the views of one inflated layout, so callers reach them without
 * repeated lookups: a ConstraintLayout root plus a ViewPager2, a CardView and an image view. The
 * constructor only stores its four arguments, and getRoot hands back the root for attaching to a
 * parent or setting as content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class CardPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Arguments come in a different order from the field declarations. Each type appears once, so
     * a misordered call fails to compile instead of swapping views.
     */
    public CardPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull AppCompatImageView imageView,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
