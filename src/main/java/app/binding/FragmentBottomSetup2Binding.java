/*
 * Holds the views of the bottom setup sheet so its screen reaches them without lookups. The
 * constructor only stores each view, and getRoot returns the ConstraintLayout root, which is a
 * narrower type than ViewBinding's View.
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

/** Binding of fragment_bottom_setup2: the two setup steps with a progress bar, the ad, the close button and the four areas around the card that close it. */
public final class FragmentBottomSetup2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  /**
   * The four blocking areas are typed as plain View, so any view class in the layout fits them.
   */
  @NonNull
  public final View blockingBottom;

  @NonNull
  public final View blockingEnd;

  @NonNull
  public final View blockingStart;

  @NonNull
  public final View blockingTop;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivStep1Finish;

  @NonNull
  public final AppCompatImageView ivStep2Finish;

  /**
   * llStep1 is a LinearLayout but llStep2 is a LinearLayoutCompat, which does not extend
   * LinearLayout. Code that handles both step rows alike must treat them as ViewGroup.
   */
  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayoutCompat llStep2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView step1;

  @NonNull
  public final AppCompatTextView step2;

  @NonNull
  public final AppCompatTextView tvThemeName;

  /**
   * Arguments are stored in the order given. The four blocking Views and the four
   * AppCompatImageViews share types, so swapping any two of them compiles but binds the wrong
   * view.
   */
  public FragmentBottomSetup2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView adContainer, @NonNull View blockingBottom, @NonNull View blockingEnd, @NonNull View blockingStart, @NonNull View blockingTop, @NonNull AppCompatImageView ivCenter, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivStep1Finish, @NonNull AppCompatImageView ivStep2Finish, @NonNull LinearLayout llStep1, @NonNull LinearLayoutCompat llStep2, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView step1, @NonNull AppCompatTextView step2, @NonNull AppCompatTextView tvThemeName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.blockingBottom = blockingBottom;
    this.blockingEnd = blockingEnd;
    this.blockingStart = blockingStart;
    this.blockingTop = blockingTop;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.ivStep1Finish = ivStep1Finish;
    this.ivStep2Finish = ivStep2Finish;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.progressBar = progressBar;
    this.step1 = step1;
    this.step2 = step2;
    this.tvThemeName = tvThemeName;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a ConstraintLayout return, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
