/*
 * Holds ten views of a constraint-layout screen that includes a WallpaperLayout: the root, three
 * AppCompat image views, a content frame, a loading ProgressBar, an overlay view, a StatusPageView
 * and a message text. The constructor stores them once. No visibility or content is set here, and
 * getRoot returns the constraint layout given as rootView.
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

import com.kk.wallpaper.pack.view.WallpaperLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class WallpaperStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final View overlayView;
    @NonNull
    public final StatusPageView statusPageView;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final WallpaperLayout wallpaperLayout;

    /**
     * previewImage, thumbnailImage and closeImage share one type, and overlayView accepts any
     * View. Arguments in the wrong order would still compile, so keep the order of this list.
     */
    public WallpaperStatusBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView previewImage, @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatImageView closeImage, @NonNull FrameLayout contentFrame, @NonNull ProgressBar loadingBar, @NonNull View overlayView, @NonNull StatusPageView statusPageView, @NonNull AppCompatTextView messageText, @NonNull WallpaperLayout wallpaperLayout) {
        this.rootLayout = rootView;
        this.previewImage = previewImage;
        this.thumbnailImage = thumbnailImage;
        this.closeImage = closeImage;
        this.contentFrame = contentFrame;
        this.loadingBar = loadingBar;
        this.overlayView = overlayView;
        this.statusPageView = statusPageView;
        this.messageText = messageText;
        this.wallpaperLayout = wallpaperLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, the object passed first to the constructor.
        return this.rootLayout;
    }
}
