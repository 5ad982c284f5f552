/*
 * Holds the views of a try-out edit screen under a ConstraintLayout root. They are an edit
 * container, a close button, an edit text with its background view, a seek bar, a tool bar and a
 * divider. All are passed in already found, and the constructor stores each in the field of the
 * same name. getRoot returns the root so the screen can be attached or set as content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.tryout.TryToolBarLayout;

public final class KeyboardTryEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final View editBackground;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TryToolBarLayout toolBar;

  @NonNull
  public final View divider;

  /**
   * The arguments come in a fixed order, and editBackground and divider share the View type, so
   * swapping them compiles but binds each field to the other view.
   */
  public KeyboardTryEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatEditText editText, @NonNull View editBackground, @NonNull SeekBar seekBar,
      @NonNull TryToolBarLayout toolBar, @NonNull View divider) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.closeButton = closeButton;
    this.editText = editText;
    this.editBackground = editBackground;
    this.seekBar = seekBar;
    this.toolBar = toolBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
