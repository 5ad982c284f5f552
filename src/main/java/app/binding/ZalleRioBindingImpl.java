/*
 * Implements the binding with one dirty-flag word. Each setter stores its value, ORs in its bit
 * (text 1, progress 2, click listener 4, applied 8), notifies its property id and requests a
 * rebind, while invalidateAll sets bit 16. When the rebind runs, executeBindings takes and clears
 * the flags and updates only the views whose mask overlaps them. setVariable routes generic
 * property ids to the same setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ZalleRioBindingImpl extends ZalleRioBinding {
    /**
     * Maps layout view ids to array slots 9 through 17 for mapBindings. Slots 0 through 8 come
     * from views the layout marks for binding.
     */
    @Nullable
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ProgressBar loadingBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.view_action_divider, 9);
        sparseIntArray.put(R.id.tv_cool_font_applied, 10);
        sparseIntArray.put(R.id.sv_content_container, 11);
        sparseIntArray.put(R.id.fl_download_mode, 12);
        sparseIntArray.put(R.id.iv_download_complete, 13);
        sparseIntArray.put(R.id.view_cool_font_content, 14);
        sparseIntArray.put(R.id.tv_cool_font_title, 15);
        sparseIntArray.put(R.id.tv_cool_font_content, 16);
        sparseIntArray.put(R.id.ad_container, 17);
    }

    public ZalleRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 18-slot array of views under root, which goes to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdIndex));
    }

    private ZalleRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        // Each cast reads a fixed slot, so the slot numbers must agree with viewIdIndex and the
        // layout's binding markers. A mismatch fails here with ClassCastException.
        super(bindingComponent, root, (FrameLayout) objs[17], (FrameLayout) objs[12], (AppCompatImageView) objs[1], (AppCompatImageView) objs[2], (AppCompatImageView) objs[13], (ProgressBar) objs[5], (AppCompatTextView) objs[10], (AppCompatTextView) objs[4], (TextView) objs[16], (AppCompatTextView) objs[3], (TextView) objs[15], (AppCompatTextView) objs[6], (View) objs[9], (View) objs[14]);
        NestedScrollView contentScroll = (NestedScrollView) objs[11];
        // All bits start set until invalidateAll below replaces the word with 16, so
        // hasPendingBindings reports true from the start.
        this.dirtyFlags = -1L;
        this.appliedIcon.setTag(null);
        this.downloadIcon.setTag(null);
        ((ConstraintLayout) objs[0]).setTag(null);
        this.contentGroup = (Group) objs[7];
        this.contentGroup.setTag(null);
        this.loadingBar = (ProgressBar) objs[8];
        this.loadingBar.setTag(null);
        this.progressBar.setTag(null);
        this.applyButton.setTag(null);
        this.titleText.setTag(null);
        this.applyText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int Progress) {
        this.progress = Progress;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long sourceDirtyFlags;
        // Flags are copied and zeroed in one locked step. A setter that runs while views update
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            sourceDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String mText = this.text;
        int mProgress = this.progress;
        View.OnClickListener mClickListener = this.clickListener;
        boolean mApplied = this.applied;

        // 0 and 8 are View.VISIBLE and View.GONE. Example: setApplied(false) leaves flags at 8. 8
        // & 24 is nonzero, so contentVisibility becomes 8, while 8 & 20, 8 & 18 and 8 & 17 are all
        // 0, so only the two visibilities change.
        int contentVisibility = 0;
        if ((sourceDirtyFlags & 24L) != 0L) {
            if ((sourceDirtyFlags & 24L) != 0L) {
                sourceDirtyFlags |= mApplied ? 64L : 32L;
            }
            contentVisibility = mApplied ? 0 : 8;
        }

        if ((sourceDirtyFlags & 20L) != 0L) {
            this.appliedIcon.setOnClickListener(mClickListener);
            this.downloadIcon.setOnClickListener(mClickListener);
            this.applyButton.setOnClickListener(mClickListener);
            this.titleText.setOnClickListener(mClickListener);
        }
        // Setting a Group's visibility applies to every view it references, and the loading bar
        // always gets the same value.
        if ((sourceDirtyFlags & 24L) != 0L) {
            this.contentGroup.setVisibility(contentVisibility);
            this.loadingBar.setVisibility(contentVisibility);
        }
        // Mask 18 is bit 2 or bit 16. After invalidateAll the bar receives the current progress
        // even if setProgress was never called; an int field defaults to 0.
        if ((sourceDirtyFlags & 18L) != 0L) {
            this.progressBar.setProgress(mProgress);
        }
        if ((sourceDirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.applyText, mText);
        }
    }


    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(7);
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
            // Assigning here instead of ORing drops the individual bits, which does no harm
            // because every mask in executeBindings contains 16.
            this.dirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters notify. A null for 3 or 5 throws
        // NullPointerException on unboxing, and a wrong type throws ClassCastException. Any other
        // id returns false.
        if (2 == variableId) {
            this.setText((String) variable);
        } else if (3 == variableId) {
            this.setProgress((Integer) variable);
        } else if (7 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            this.setApplied((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int mId, Object object, int fieldId) {
        // The base was given 0 local fields, so no field change ever arrives here.
        return false;
    }

    @Override
    public final void setApplied(boolean Applied) {
        this.applied = Applied;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(5);
        super.requestRebind();
    }

}
