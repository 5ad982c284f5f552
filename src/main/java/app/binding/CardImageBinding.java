/*
 * Holds a CardView root with a plain image view and a ratio image view, all passed in already
 * found. getRoot hands back the card so a caller can attach the whole item to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RatioImageView ratioImage;

  public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageView,
      @NonNull RatioImageView ratioImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ratioImage = ratioImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
