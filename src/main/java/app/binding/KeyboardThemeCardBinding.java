/*
 * Holds references to a card, a button, a label, an image, a KeyboardViewLayout, a frame container
 * and two LinearLayouts under a ConstraintLayout root, plus a nested DownloadProgressBinding. The
 * constructor sets each final field once from its arguments. The layout is attached through
 * getRoot, while individual views are read from the fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;

public final class KeyboardThemeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final CardView card;

    @NonNull
    public final KeyboardViewLayout keyboardView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final FrameLayout container;

    /**
     * This is a nested binding rather than a view; reach its views through its own fields.
     */
    @NonNull
    public final DownloadProgressBinding contentBinding;

    /**
     * infoRow and footer are both LinearLayout, so passing them in swapped places compiles and
     * silently exchanges the two rows. infoRow is the fourth argument and footer the ninth.
     */
    public KeyboardThemeCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull AppCompatButton button, @NonNull LinearLayout infoRow, @NonNull AppCompatTextView label,
            @NonNull FrameLayout container, @NonNull AppCompatImageView image,
            @NonNull KeyboardViewLayout keyboardView, @NonNull LinearLayout footer,
            @NonNull DownloadProgressBinding contentBinding) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
        this.footer = footer;
        this.card = card;
        this.keyboardView = keyboardView;
        this.button = button;
        this.infoRow = infoRow;
        this.container = container;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
