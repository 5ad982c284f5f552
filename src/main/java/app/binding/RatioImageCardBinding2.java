/*
 * Exposes a CardView root with two image views and a RatioImageView, each stored once by the
 * constructor; getRoot returns the card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class RatioImageCardBinding2 implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final AppCompatImageView imageA;
    @NonNull
    public final AppCompatImageView imageB;
    @NonNull
    public final RatioImageView ratioImage;

    /**
     * imageA and imageB share a type, so their argument order decides which field each view ends
     * up in.
     */
    public RatioImageCardBinding2(@NonNull CardView rootView, @NonNull AppCompatImageView imageA,
            @NonNull AppCompatImageView imageB, @NonNull RatioImageView ratioImage) {
        this.root = rootView;
        this.imageA = imageA;
        this.imageB = imageB;
        this.ratioImage = ratioImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
