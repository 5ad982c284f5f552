package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView2;
import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * Binding for a keyboard preview screen: a preview view, a field to try typing in, a suggestion
 * list, a toolbar and an ad container. All fourteen references are final.
 */
public final class KeyboardPreviewBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KeyboardPreviewView2 keyboardPreview;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatEditText tryEdit;

  @NonNull
  public final FrameLayout tryEditFrame;

  @NonNull
  public final FrameLayout tryEditBackground;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TryToolBarLayout toolBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View bottomDivider;

  /**
   * Arguments are bound by position, and several share a type (four FrameLayouts, two plain Views,
   * two ConstraintLayouts), so swapping two of them still compiles.
   */
  public KeyboardPreviewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardPreviewView2 keyboardPreview, @NonNull FrameLayout previewContainer,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatEditText tryEdit,
      @NonNull FrameLayout tryEditFrame, @NonNull FrameLayout tryEditBackground,
      @NonNull View dividerView, @NonNull RecyclerView suggestionList,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout adContainer,
      @NonNull TryToolBarLayout toolBar, @NonNull AppCompatTextView titleText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.keyboardPreview = keyboardPreview;
    this.previewContainer = previewContainer;
    this.backButton = backButton;
    this.tryEdit = tryEdit;
    this.tryEditFrame = tryEditFrame;
    this.tryEditBackground = tryEditBackground;
    this.dividerView = dividerView;
    this.suggestionList = suggestionList;
    this.contentLayout = contentLayout;
    this.adContainer = adContainer;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the outer ConstraintLayout, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
