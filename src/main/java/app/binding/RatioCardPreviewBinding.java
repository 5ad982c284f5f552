/*
 * Pairs a RatioCardView root with the RatioImageView inside it, both passed in already found.
 * getRoot returns the card for attaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;
import com.bralerix.widget.RatioCardView;

public final class RatioCardPreviewBinding implements ViewBinding {
  @NonNull
  public final RatioCardView rootView;

  @NonNull
  public final RatioImageView previewImage;

  public RatioCardPreviewBinding(@NonNull RatioCardView rootView,
      @NonNull RatioImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
