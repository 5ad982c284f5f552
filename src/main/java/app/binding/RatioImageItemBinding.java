/*
 * Pairs a RatioFrameLayout root with one ImageView, both supplied by the caller. getRoot returns
 * the frame so the item can be attached.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioFrameLayout;

public final class RatioImageItemBinding implements ViewBinding {
  @NonNull
  public final RatioFrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  public RatioImageItemBinding(@NonNull RatioFrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
