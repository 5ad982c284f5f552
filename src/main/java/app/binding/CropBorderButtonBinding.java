/*
 * Keeps a button and a CropBorderView from the scissors library with their FrameLayout root; the
 * constructor stores the three views and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lyft.android.scissors.CropBorderView;

public final class CropBorderButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final CropBorderView cropBorder;

    /**
     * Views arrive already resolved from one inflated tree; the binding performs no id lookup or
     * validation of its own.
     */
    public CropBorderButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
            @NonNull CropBorderView cropBorder) {
        this.root = rootView;
        this.button = button;
        this.cropBorder = cropBorder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
