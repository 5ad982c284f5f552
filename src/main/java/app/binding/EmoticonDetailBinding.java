/*
 * Fills the view fields of PanelDataBinding for an emoticon detail panel, then turns four
 * variables (progress, click listener, loading flag and subtitle) into view updates. Each setter
 * stores its value, sets a dirty bit under the object lock, fires a property-change notice and
 * asks for a rebind. executeBindings later takes and clears the bits and touches only the views
 * whose inputs changed, while invalidateAll marks everything so the first pass writes every bound
 * view.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class EmoticonDetailBinding extends PanelDataBinding {
    /**
     * Maps layout ids to slots 9 to 19 of the array mapBindings fills; the constructor casts those
     * slots to the view types the superclass expects.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, guarded by synchronized(this); the starting all-ones value is replaced
     * by the 0x10 bit when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final Group group;
    @NonNull
    public final ProgressBar progressBar2;

    static {
        sViewsWithIds.put(R.id.view_action_divider, 9);
        sViewsWithIds.put(R.id.tv_emoticon_added, 10);
        sViewsWithIds.put(R.id.sv_content_container, 11);
        sViewsWithIds.put(R.id.iv_download_complete, 12);
        sViewsWithIds.put(R.id.view_emoticon_content_bg, 13);
        sViewsWithIds.put(R.id.view_emoticon_content_placeholder, 14);
        sViewsWithIds.put(R.id.rv_emoticon_content, 15);
        sViewsWithIds.put(R.id.iv_emoticon_icon, 16);
        sViewsWithIds.put(R.id.tv_emoticon_name, 17);
        sViewsWithIds.put(R.id.view_emoticon_name_placeholder, 18);
        sViewsWithIds.put(R.id.ad_container, 19);
    }

    public EmoticonDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the returned array, one more than the highest slot 19 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private EmoticonDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[19], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[2], (ProgressBar) bindings[5], (RecyclerView) bindings[15],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[17], (View) bindings[9], (View) bindings[13],
                (View) bindings[14], (View) bindings[18]);
        // Tags on the bound views are cleared after mapping; setRootTag then ties the root to this
        // binding before invalidateAll queues the first full bind.
        iconTwo.setTag(null);
        iconFour.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        group = (Group) bindings[7];
        group.setTag(null);
        progressBar2 = (ProgressBar) bindings[8];
        progressBar2.setTag(null);
        progress.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        labelTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        // Sets bit 0x8; executeBindings writes this string into titleText, and 2 is the same id
        // setVariable routes here.
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setter that runs during the
            // bind sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int progressValue = mProgress;
        View.OnClickListener clickListener = mClickListener;
        boolean loadingValue = mLoading;
        String subtitleValue = mSubtitle;
        int loadingValueViewVISIBLEViewGONE = 0;

        // Dirty bits: 0x1 progress, 0x2 click listener, 0x4 loading, 0x8 subtitle, 0x10 invalidate all
        if ((dirtyFlags & 0x14L) != 0) {
                // Reached when loading changed (0x4) or after invalidateAll (0x10); for example,
                // loading true gives VISIBLE and false gives GONE for both group and progressBar2.
                if (loadingValue) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            loadingValueViewVISIBLEViewGONE = ((loadingValue) ? (View.VISIBLE) : (View.GONE));
        }

        // Mask 0x12 means listener changed or full invalidate; the same listener, null included,
        // goes on all four clickable views.
        if ((dirtyFlags & 0x12L) != 0) {
            this.iconTwo.setOnClickListener(clickListener);
            this.iconFour.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
            this.labelTwo.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.group.setVisibility(loadingValueViewVISIBLEViewGONE);
            this.progressBar2.setVisibility(loadingValueViewVISIBLEViewGONE);
        }
        // Example: after only setProgress(40) the flags are 0x1, so only this block runs and no
        // other view is touched.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progress.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitleValue);
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from the constructor's invalidateAll until executeBindings clears the bits, and
        // again after any setter.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any other bit is replaced by 0x10, which every block's mask
            // includes, so the next pass rewrites all bound views.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are 3 progress, 7 listener, 5 loading and 2 subtitle; a null progress or loading
        // value throws when unboxed, and any other id returns false.
        if (3 == variableId) {
            setProgress((Integer) variable);
        } else if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setLoading((Boolean) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            setSubtitle((String) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }
}
