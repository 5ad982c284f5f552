/*
 * Holds the views of the wallpaper unlock confirm layout as final public fields, each set once by
 * the constructor. getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of wallpaper_dialog_unlock_confirm, built by WallpaperUnlockDialog. */
public final class WallpaperDialogUnlockConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This field is declared only as View, so anything beyond View methods needs a cast; touchView
     * is the same.
     */
    @NonNull
    public final View actionGroup;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView ivStep1Finish;
    @NonNull
    public final LinearLayout llUnlock;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatTextView step1;
    @NonNull
    public final View touchView;
    @NonNull
    public final AppCompatTextView tvThemeName;

    public WallpaperDialogUnlockConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View actionGroup,
            @NonNull FrameLayout adContainer, @NonNull AppCompatImageView ivStep1Finish,
            @NonNull LinearLayout llUnlock, @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView step1,
            @NonNull View touchView, @NonNull AppCompatTextView tvThemeName) {
        this.rootView = rootView;
        this.actionGroup = actionGroup;
        this.adContainer = adContainer;
        this.ivStep1Finish = ivStep1Finish;
        this.llUnlock = llUnlock;
        this.loadingBar = loadingBar;
        this.step1 = step1;
        this.touchView = touchView;
        this.tvThemeName = tvThemeName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the rootView field itself, with no lookup or copy.
        return rootView;
    }
}
