/*
 * Collects references to a card, a button, an image, a KeyboardViewLayout and a frame container
 * under a ConstraintLayout. It also holds a nested DownloadProgressBinding whose views are reached
 * through its own fields. All are assigned once in the constructor, and getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;

public final class KeyboardPreviewBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView image;

    /**
     * This is a child binding, so it is not a View; use contentBinding.getRoot() for its top view.
     */
    @NonNull
    public final DownloadProgressBinding contentBinding;

    @NonNull
    public final KeyboardViewLayout keyboardView;

    /**
     * The argument order differs from the field order: card comes second and the nested binding
     * last.
     */
    public KeyboardPreviewBinding2(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull AppCompatButton button, @NonNull AppCompatImageView image,
            @NonNull KeyboardViewLayout keyboardView, @NonNull FrameLayout container,
            @NonNull DownloadProgressBinding contentBinding) {
        this.rootView = rootView;
        this.card = card;
        this.button = button;
        this.image = image;
        this.keyboardView = keyboardView;
        this.container = container;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
