/*
 * Holds the views of a keyboard try-out bar and two bindable values, a click listener and a
 * close-visibility flag. The bar's views are an edit field, an action text, close and done icons,
 * and a background view. Subclasses supply the setters and turn the stored values into view state
 * when bindings run, as KeyboardTryBinding does in executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseKeyboardTryBinding extends ViewDataBinding {
  public static final int space;

  /**
   * One listener that KeyboardTryBinding attaches to the action text, the close icon and the done
   * icon.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * When true the close icon is made VISIBLE, otherwise it is made GONE.
   */
  @Bindable
  public boolean mShowClose;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatEditText tryEdit;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatImageView doneIcon;

  @NonNull
  public final View editBackground;

  static {
    space = 0;
  }

  public BaseKeyboardTryBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, AppCompatEditText tryEdit, AppCompatTextView actionText,
      ImageView closeIcon, AppCompatImageView doneIcon, View editBackground) {
    // The 0 tells ViewDataBinding there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tryEdit = tryEdit;
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.doneIcon = doneIcon;
    this.editBackground = editBackground;
  }

  /**
   * KeyboardTryBinding stores the listener and requests a rebind, so the views change only when
   * bindings next execute.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setShowClose(boolean showClose);
}
