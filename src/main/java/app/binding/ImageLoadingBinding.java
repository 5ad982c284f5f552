/*
 * Holds a FrameLayout root with loading and selected backgrounds, a content image, a selected
 * image and a progress bar. These are the same six views that DiyImageViewHolderBinding finds, but
 * this class has no inflate method. The caller must locate every view and pass it to the
 * constructor, and getRoot returns the root frame for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgLoading;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final AppCompatImageView selectedImage;

  @NonNull
  public final ProgressBar loadingProgress;

  public ImageLoadingBinding(@NonNull FrameLayout rootView, @NonNull View bgLoading,
      @NonNull View bgSelected, @NonNull AppCompatImageView contentImage,
      @NonNull AppCompatImageView selectedImage, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.bgSelected = bgSelected;
    this.contentImage = contentImage;
    this.selectedImage = selectedImage;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
