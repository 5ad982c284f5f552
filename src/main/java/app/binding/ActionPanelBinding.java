/*
 * Holds direct references to the views of one panel layout, so callers can reach them without
 * looking them up by id. The constructor fills every final field once, and getRoot returns the
 * outer ConstraintLayout that the rest of the hierarchy hangs from. One field, actionRow, is
 * itself a binding, so its views are reached one level deeper through its own fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralerix.widget.RoundFrameLayout;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View overlay;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * This is a nested binding rather than a view, so it has its own getRoot.
     */
    @NonNull
    public final ThemeGridBinding actionRow;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RoundFrameLayout roundContainer;

    /**
     * Arguments are taken in this order, not the field order above. titleText and subtitleText
     * share a type, as do overlay and divider, so swapping either pair still compiles.
     */
    public ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull View overlay, @NonNull FloatingActionButton fab, @NonNull AppCompatImageView image,
            @NonNull ProgressBar progress, @NonNull ThemeGridBinding actionRow,
            @NonNull RoundFrameLayout roundContainer, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.overlay = overlay;
        this.fab = fab;
        this.image = image;
        this.progress = progress;
        this.actionRow = actionRow;
        this.roundContainer = roundContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
