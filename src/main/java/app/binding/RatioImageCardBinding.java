/*
 * Keeps a card view and a RatioImageView as fields assigned once by the constructor. getRoot
 * returns the card, so the card rather than the image is the view that callers add to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class RatioImageCardBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RatioImageView ratioImageView;

    public RatioImageCardBinding(@NonNull CardView cardView, @NonNull RatioImageView ratioImageView) {
        this.cardView = cardView;
        this.ratioImageView = ratioImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.cardView;
    }
}
