/*
 * Data-binding implementation of the keyboard try-out bar. It finds its seven views through
 * mapBindings and turns the base class's click listener and show-close values into view state.
 * Each setter records which value changed in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those flags under the object lock and updates only the views whose inputs
 * changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class KeyboardTryBinding extends BaseKeyboardTryBinding {
  /**
   * Maps view ids to slots in the bindings array, placing the edit background at index 4, the edit
   * field at 5 and the ad container at 6.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.view_keyboard_try_edit_background, 4);
    sViewsWithIds.put(R.ViewIds.et_keyboard_try, 5);
    sViewsWithIds.put(R.ViewIds.adContainer, 6);
  }

  // bit 0: click listener changed, bit 1: show-close changed, bit 2: full rebind
  public long mDirtyFlags = -1;

  public KeyboardTryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 7 slots, which the private constructor casts into the
    // base-class fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private KeyboardTryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the ConstraintLayout root. Indexes 1 to 6 become doneIcon, actionText, closeIcon,
    // editBackground, tryEdit and rootLayout in that order.
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[4]
        );
    // After mapping, these views and the root layout get a null tag, and setRootTag then gives the
    // root view this binding's own tag.
    this.actionText.setTag(null);
    this.closeIcon.setTag(null);
    this.doneIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to apply both the listener and the close visibility.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-rebind bit alone, which both masks in
        // executeBindings include.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True while any recorded change has not yet been applied.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 7 and 4 match those the setters pass to notifyPropertyChanged. Any other id returns
    // false, and passing null for id 4 throws NullPointerException when the Boolean is unboxed.
    if (7 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (4 == variableId) {
      setShowClose((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setShowClose(boolean ShowClose) {
    this.mShowClose = ShowClose;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during this method sets fresh
      // bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    boolean showClose = mShowClose;
    int closeVisibility = 0;
    // 0x6 covers show-close changes and full rebinds. For example, after setShowClose(false) the
    // flags are 2, so closeVisibility becomes GONE and is applied below. Since 2 & 0x5 is 0, the
    // listeners are left as they were.
    if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(showClose) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        closeVisibility = (showClose) ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // 0x5 covers listener changes and full rebinds, and the same listener, which may be null, goes
    // to all three views.
    if ((dirtyFlags & 0x5L) != 0) {
        this.actionText.setOnClickListener(clickListener);
        this.closeIcon.setOnClickListener(clickListener);
        this.doneIcon.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.closeIcon.setVisibility(closeVisibility);
    }
  }
}
