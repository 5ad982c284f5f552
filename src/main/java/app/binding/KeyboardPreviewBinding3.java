/*
 * Groups the views of a keyboard preview screen under a ConstraintLayout root. They include the
 * preview view, a try-out edit field, a tool bar, a recycler list, several frames and two plain
 * views. The constructor only stores what it is given and fills fields by argument position.
 * Several parameter names differ from the fields they fill, so a caller must pass views in
 * parameter order.
 */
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

public final class KeyboardPreviewBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KeyboardPreviewView2 keyboardContainer;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView bgIV;

  @NonNull
  public final AppCompatEditText etKeyboardTry;

  @NonNull
  public final FrameLayout flActivate;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final View inputView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout stripeView;

  @NonNull
  public final TryToolBarLayout toolBar;

  @NonNull
  public final AppCompatTextView tvActivate;

  @NonNull
  public final View viewTryoutMask;

  public KeyboardPreviewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardPreviewView2 keyboardPreview, @NonNull FrameLayout previewContainer,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatEditText tryEdit,
      @NonNull FrameLayout tryEditFrame, @NonNull FrameLayout tryEditBackground,
      @NonNull View dividerView, @NonNull RecyclerView suggestionList,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout adContainer,
      @NonNull TryToolBarLayout toolBar, @NonNull AppCompatTextView titleText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.keyboardContainer = keyboardPreview;
    // The previewContainer argument becomes adContainer, and the later adContainer argument
    // becomes stripeView. In the same way backButton becomes bgIV, tryEditFrame becomes
    // flActivate, tryEditBackground becomes flPreview and dividerView becomes inputView.
    this.adContainer = previewContainer;
    this.bgIV = backButton;
    this.etKeyboardTry = tryEdit;
    this.flActivate = tryEditFrame;
    this.flPreview = tryEditBackground;
    this.inputView = dividerView;
    this.recyclerList = suggestionList;
    this.contentLayout = contentLayout;
    this.stripeView = adContainer;
    this.toolBar = toolBar;
    // titleText becomes tvActivate and bottomDivider becomes viewTryoutMask.
    this.tvActivate = titleText;
    this.viewTryoutMask = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout passed first to the constructor.
    return rootView;
  }
}
