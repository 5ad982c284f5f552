/*
 * Keeps a button and a CropBorderView from the scissors library together with their FrameLayout
 * root; the constructor stores all three and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lyft.android.scissors.CropBorderView;

public final class CropBorderButtonAltBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final CropBorderView cropBorder;

    /**
     * Nothing is looked up here: the caller passes views already found in the inflated tree, and
     * the fields simply keep them.
     */
    public CropBorderButtonAltBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
            @NonNull CropBorderView cropBorder) {
        this.rootView = rootView;
        this.button = button;
        this.cropBorder = cropBorder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
