/*
 * Holds typed references to the views of one detail panel layout so callers can reach them without
 * repeated lookups. Each view is passed into the constructor and stored in a final field, so the
 * set of views is fixed for the life of the object. getRoot returns the ConstraintLayout given
 * first, which is the view a caller attaches or shows; the other ten fields are views reached
 * through this object. Nothing is looked up or null-checked here, so whoever builds it must supply
 * each view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final LinearLayoutCompat toolbarBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Arguments are stored exactly in the order given. The two AppCompatImageView parameters and
     * the three AppCompatTextView parameters share types, so swapping them still compiles but
     * binds the wrong view.
     */
    public DetailPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull View divider,
            @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout linearContent, @NonNull LinearLayoutCompat toolbarBar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull View bottomDivider, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.imageIcon = imageIcon;
        this.closeIcon = closeIcon;
        this.linearContent = linearContent;
        this.toolbarBar = toolbarBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
