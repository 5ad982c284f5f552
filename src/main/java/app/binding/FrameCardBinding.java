/*
 * Pairs a frame layout with a card view so both can be reached as fields. The constructor only
 * stores them, and getRoot returns the frame, which is the view to attach to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class FrameCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CardView cardView;

    public FrameCardBinding(@NonNull FrameLayout frameLayout, @NonNull CardView cardView) {
        this.frameLayout = frameLayout;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.frameLayout;
    }
}
