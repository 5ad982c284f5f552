/*
 * Concrete data binding for a sound detail layout: it locates the views, passes most to its
 * superclass, and turns four variables (progress, click listener, applied flag, text) into view
 * updates. Each setter stores its value, sets one dirtyFlags bit under the object lock and
 * requests a rebind; executeBindings then snapshots and clears the bits and updates only the views
 * they cover. setVariable routes generic variable ids to the same setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.widget.RoundedRatioImageView;

public final class SoundDetailBinding extends MultiLineViewHolder {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Bit flags of pending updates: 1 progress, 2 click listener, 4 applied, 16 text, 32 full
     * refresh. It starts with every bit set, though the constructor's invalidateAll replaces that
     * with 32.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final Group group;
    @NonNull
    public final ProgressBar progressBar;

    static {
        indexByViewId.put(R.id.view_action_divider, 10);
        indexByViewId.put(R.id.tv_sound_applied, 11);
        indexByViewId.put(R.id.sv_content_container, 12);
        indexByViewId.put(R.id.fl_download_mode, 13);
        indexByViewId.put(R.id.iv_download_complete, 14);
        indexByViewId.put(R.id.iv_sound_preview_bg, 15);
        indexByViewId.put(R.id.iv_sound_icon, 16);
        indexByViewId.put(R.id.ad_container, 17);
    }
    public SoundDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, indexByViewId));
    }

    private SoundDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[17], (FrameLayout) bindings[13], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (ProgressBar) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (View) bindings[10]);
        // Views 15 and 12 are only type-checked; the base class keeps no field for them.
        RoundedRatioImageView previewBackground = (RoundedRatioImageView) bindings[15];
        NestedScrollView contentScroll = (NestedScrollView) bindings[12];
        // These views sit in slots below 10, which mapBindings found by tag; the tags are cleared
        // once the views are held in fields.
        this.secondaryIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.backIcon.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.group = (Group) bindings[7];
        this.group.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.downloadProgress.setTag(null);
        this.soundText.setTag(null);
        this.moreButton.setTag(null);
        this.closeButton.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then queues a first
        // full pass so every view gets its initial value.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setText(@Nullable String val) {
        this.text = val;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int val) {
        this.progress = val;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long val = 0L;
        int visibility = 0;
        // Read and reset in one locked step, so a bit set by a setter after this point is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            val = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int progressValue = this.progress;
        View.OnClickListener listener = this.clickListener;
        boolean appliedValue = this.applied;
        String textValue = this.text;
        // 36 is applied (4) plus full refresh (32); e.g. after setApplied(false), val is 4, 4 & 36
        // is nonzero and visibility becomes 8 (View.GONE), while applied true gives 0
        // (View.VISIBLE).
        long visibilityDirty = val & 36L;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                val |= appliedValue ? 128L : 64L;
            }

            if (appliedValue) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        }

        // 48 is text (16) plus full refresh (32); likewise 33 below is progress (1) plus full
        // refresh.
        long textDirty = val & 48L;
        // 34 is click listener (2) plus full refresh; the one listener is shared by all five
        // clickable views, and a null value clears it from each.
        if ((val & 34L) != 0L) {
            this.secondaryIcon.setOnClickListener(listener);
            this.moreIcon.setOnClickListener(listener);
            this.backIcon.setOnClickListener(listener);
            this.moreButton.setOnClickListener(listener);
            this.closeButton.setOnClickListener(listener);
        }

        if ((val & 36L) != 0L) {
            this.group.setVisibility(visibility);
            this.progressBar.setVisibility(visibility);
        }

        if ((val & 33L) != 0L) {
            this.downloadProgress.setProgress(progressValue);
        }

        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.soundText, textValue);
        }
    }

    @Override
    public final void setApplied(boolean val) {
        this.applied = val;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener val) {
        this.clickListener = val;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs into, the pending bits; 32 alone is enough because every
            // update mask in executeBindings includes it.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int val, @Nullable Object obj) {
        boolean handled = true;
        // Ids 3, 5 and 8 are unboxed after the cast, so a null obj for them throws
        // NullPointerException; ids 2 and 7 accept null.
        if (3 == val) {
            this.setProgress((Integer)obj);
        } else if (7 == val) {
            this.setClickListener((View.OnClickListener)obj);
        } else if (5 == val) {
            this.setApplied((Boolean)obj);
        } else if (8 == val) {
            // Variable 8 is accepted but not bound in this layout.
            ((Boolean)obj).booleanValue();
        } else if (2 == val) {
            this.setText((String)obj);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked here, so every field change is reported as not affecting
        // the bindings.
        return false;
    }
}
