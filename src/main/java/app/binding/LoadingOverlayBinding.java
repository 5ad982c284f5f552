/*
 * Keeps final references to the views of a loading overlay layout: a ConstraintLayout root, a
 * plain overlay View, an icon, a ProgressBar, two text views, a divider view and two containers.
 * The caller resolves each view and passes it to the constructor. getRoot hands back the root, so
 * the whole overlay can be added or removed as one unit.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * overlay and dividerView share the View type, and titleText and messageText share
     * AppCompatTextView. Parameter order is the only thing that keeps each pair apart.
     */
    public LoadingOverlayBinding(@NonNull ConstraintLayout rootLayout, @NonNull View overlay,
            @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView imageIcon,
            @NonNull LinearLayout linearContent, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView titleText, @NonNull View dividerView,
            @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.linearContent = linearContent;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
