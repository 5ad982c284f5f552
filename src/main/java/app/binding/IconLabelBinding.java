/*
 * Pairs an icon and a label under a RelativeLayout root, stored once by the constructor. getRoot
 * exposes that root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Icon comes before label, the reverse of the field order. Their types differ, so a swap will
     * not compile.
     */
    public IconLabelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
