/*
 * Holds direct references to the views of one inflated layout, so callers reach them as fields
 * instead of searching by id. Every view comes in already found through the constructor and each
 * field is final, so the set of views stays fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_bottom_setup: the two setup steps, the ad and the area that closes the sheet. */
public final class FragmentBottomSetupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View blocking;

  @NonNull
  public final AppCompatImageView ivStep1Finish;

  @NonNull
  public final AppCompatImageView ivStep2Finish;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayoutCompat llStep2;

  @NonNull
  public final AppCompatTextView step1;

  @NonNull
  public final AppCompatTextView step2;

  @NonNull
  public final View touchView;

  @NonNull
  public final AppCompatTextView tvThemeName;

  /**
   * Arguments follow field order, and several share a type (two image views, two step texts), so a
   * swapped pair still compiles but leaves each field naming the other view.
   */
  public FragmentBottomSetupBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull View blocking, @NonNull AppCompatImageView ivStep1Finish, @NonNull AppCompatImageView ivStep2Finish, @NonNull LinearLayout llStep1, @NonNull LinearLayoutCompat llStep2, @NonNull AppCompatTextView step1, @NonNull AppCompatTextView step2, @NonNull View touchView, @NonNull AppCompatTextView tvThemeName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.blocking = blocking;
    this.ivStep1Finish = ivStep1Finish;
    this.ivStep2Finish = ivStep2Finish;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.step1 = step1;
    this.step2 = step2;
    this.touchView = touchView;
    this.tvThemeName = tvThemeName;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
