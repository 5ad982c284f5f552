/*
 * Holds the views of an overlay layout: two plain views, two images and a ProgressBar over a
 * FrameLayout root. The constructor stores them as given and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final View overlay;
    @NonNull
    public final View background;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * overlay and background share the View type, as do icon and badge, so argument order alone
     * decides which field each view lands in.
     */
    public ProgressOverlayBinding(@NonNull FrameLayout rootView, @NonNull View overlay,
            @NonNull View background, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView badge, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.overlay = overlay;
        this.background = background;
        this.icon = icon;
        this.badge = badge;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
