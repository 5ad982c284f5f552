/*
 * Exposes a relative-layout item as final fields: four image views, a text label and a nested
 * relative layout. The constructor stores each reference once and does no lookups or setup.
 * getRoot returns the outer relative layout passed as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final RelativeLayout innerLayout;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView badgeIcon;

    /**
     * Four parameters share the type ImageView and two share RelativeLayout. Same-typed arguments
     * given in the wrong order would compile but bind the wrong views, so the order must follow
     * this list.
     */
    public RelativeIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon, @NonNull ImageView centerIcon, @NonNull RelativeLayout innerLayout, @NonNull ImageView rightIcon, @NonNull TextView labelText, @NonNull ImageView badgeIcon) {
        this.rootLayout = rootView;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.innerLayout = innerLayout;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
        this.badgeIcon = badgeIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
