/*
 * Binds a layout whose root is a RatioCardView holding one image view; the constructor stores
 * both.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardImageBinding implements ViewBinding {
    @NonNull
    public final RatioCardView ratioCard;
    @NonNull
    public final AppCompatImageView image;

    public RatioCardImageBinding(@NonNull RatioCardView rootView, @NonNull AppCompatImageView image) {
        this.ratioCard = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The card itself is the root, so no extra container wraps it.
        return ratioCard;
    }
}
