/*
 * Holds a card layout under a ConstraintLayout root. It contains a CardView, a divider, three
 * icons, two linear layouts, a progress bar and three text views. Nothing here inflates or finds
 * views: the caller passes each view to the constructor, which stores it in the field of the same
 * name. getRoot returns the root so the whole card can be attached to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView middleIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * The constructor takes twelve arguments in a fixed order. Views of the same type, such as the
   * three icons or the three texts, can be swapped without a compile error, and each field would
   * then hold the other view.
   */
  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull View divider, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView middleIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayoutCompat actionsLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.middleIcon = middleIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given as the first argument.
    return rootView;
  }
}
