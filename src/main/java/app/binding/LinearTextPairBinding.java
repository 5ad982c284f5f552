/*
 * Exposes a LinearLayout root and two text views as final fields; nothing is inflated or looked up
 * here, so the caller must pass views from one tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;

    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The LinearLayout, not either text view, is what callers attach.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
