/*
 * Holds the same six views as ImageLoadingBinding under a FrameLayout root: two background views,
 * content and selected images, and a progress bar. Nothing here inflates or searches the layout;
 * the constructor stores each argument in the field of the same name. getRoot returns the frame so
 * the item can be attached.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageLoadingItemBinding implements ViewBinding {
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

  public ImageLoadingItemBinding(@NonNull FrameLayout rootView, @NonNull View bgLoading,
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
