/*
 * Groups the views of a layout with four CenterTextLayout blocks and a divider inside a frame, so
 * callers reach each one through a final field instead of searching by id. The constructor stores
 * what it receives, and getRoot exposes the outermost FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class CenterTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final CenterTextLayout textLayoutA;
    @NonNull
    public final View divider;
    @NonNull
    public final CenterTextLayout textLayoutB;
    @NonNull
    public final CenterTextLayout textLayoutC;
    @NonNull
    public final CenterTextLayout textLayoutD;

    /**
     * The caller supplies all seven views already resolved; argument order matters because four of
     * them share the CenterTextLayout type, so a swap would compile and put views in the wrong
     * fields.
     */
    public CenterTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull CenterTextLayout textLayoutA, @NonNull View divider,
            @NonNull CenterTextLayout textLayoutB, @NonNull CenterTextLayout textLayoutC,
            @NonNull CenterTextLayout textLayoutD) {
        this.root = rootView;
        this.frame = frame;
        this.textLayoutA = textLayoutA;
        this.divider = divider;
        this.textLayoutB = textLayoutB;
        this.textLayoutC = textLayoutC;
        this.textLayoutD = textLayoutD;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
