/*
 * Wraps a RippleTextView, a FrameLayout and an ImageView in a RelativeLayout root. All are stored
 * once by the constructor, and the root is returned through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.RippleTextView;

public final class RippleItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RippleTextView rippleText;

    /**
     * The RippleTextView is taken right after the root, ahead of container and icon, which differs
     * from the field order.
     */
    public RippleItemBinding(@NonNull RelativeLayout rootView, @NonNull RippleTextView rippleText,
            @NonNull FrameLayout container, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.rippleText = rippleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
