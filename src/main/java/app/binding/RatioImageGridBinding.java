/*
 * Keeps references to a RatioFrameLayout, an icon, five RatioImageView images and a caption under
 * a LinearLayout root. All are assigned once by the constructor and never change, and getRoot
 * returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioFrameLayout;
import com.bralerix.widget.RatioImageView;

public final class RatioImageGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The images are declared two, four, five, three, one; the constructor assigns by name, so
     * this order has no effect.
     */
    @NonNull
    public final RatioImageView imageTwo;

    @NonNull
    public final RatioImageView imageFour;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RatioImageView imageFive;

    @NonNull
    public final RatioFrameLayout frame;

    @NonNull
    public final RatioImageView imageThree;

    @NonNull
    public final TextView caption;

    @NonNull
    public final RatioImageView imageOne;

    /**
     * Frame and icon come first, then the images in numeric order, and the caption last. The five
     * images share a type, so a shifted argument compiles but binds the wrong view.
     */
    public RatioImageGridBinding(@NonNull LinearLayout rootView, @NonNull RatioFrameLayout frame,
            @NonNull AppCompatImageView icon, @NonNull RatioImageView imageOne, @NonNull RatioImageView imageTwo,
            @NonNull RatioImageView imageThree, @NonNull RatioImageView imageFour, @NonNull RatioImageView imageFive,
            @NonNull TextView caption) {
        this.rootView = rootView;
        this.imageTwo = imageTwo;
        this.imageFour = imageFour;
        this.icon = icon;
        this.imageFive = imageFive;
        this.frame = frame;
        this.imageThree = imageThree;
        this.caption = caption;
        this.imageOne = imageOne;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
