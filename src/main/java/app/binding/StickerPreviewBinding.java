/*
 * Concrete data binding for a sticker preview layout built on StickerBaseBinding: it locates
 * twenty-two views, hands nineteen to the base constructor and keeps the group and a second
 * progress bar itself. The four setters each set one dirtyFlags bit under the object lock and
 * request a rebind, and executeBindings snapshots and clears the bits and updates only the views
 * they cover. Bit 16 means a full refresh and is part of every update mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class StickerPreviewBinding extends StickerBaseBinding {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Pending-update bits: 1 progress, 2 click handler, 4 loading, 8 title, 16 full refresh; the
     * initial all-ones value is replaced by 16 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final Group group;
    @NonNull
    public final ProgressBar progressBar3;

    static {
        indexByViewId.put(R.id.view_action_divider, 10);
        indexByViewId.put(R.id.tv_sticker2_applied, 11);
        indexByViewId.put(R.id.sv_content_container, 12);
        indexByViewId.put(R.id.iv_download_complete, 13);
        indexByViewId.put(R.id.view_sticker2_content_bg, 14);
        indexByViewId.put(R.id.view_sticker2_content_placeholder, 15);
        indexByViewId.put(R.id.rv_sticker2_content, 16);
        indexByViewId.put(R.id.tv_sticker2_name, 17);
        indexByViewId.put(R.id.view_sticker2_name_placeholder, 18);
        indexByViewId.put(R.id.ad_container, 19);
        indexByViewId.put(R.id.card_sticker_preview, 20);
        indexByViewId.put(R.id.iv_sticker_preview, 21);
    }
    public StickerPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, indexByViewId));
    }

    private StickerPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The base constructor's parameters are positional, so slot order matters: slot 9 becomes
        // moreIcon and slot 5 becomes the progressBar that receives the numeric progress, while
        // slot 8 stays here as progressBar3, whose visibility alone follows loading.
        super(bindingComponent, view, (FrameLayout) bindings[19], (CardView) bindings[20], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (ImageView) bindings[21], (ProgressBar) bindings[5], (RecyclerView) bindings[16], (NestedScrollView) bindings[12], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[17], (View) bindings[10], (View) bindings[14], (View) bindings[15], (View) bindings[18]);
        this.secondaryIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.backIcon.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.group = (Group) bindings[7];
        this.group.setTag(null);
        this.progressBar3 = (ProgressBar) bindings[8];
        this.progressBar3.setTag(null);
        // Tags are cleared on the views found by tag in slots below 10; setRootTag then links the
        // binding to the root and invalidateAll queues the first full pass.
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setTitle(@Nullable String val) {
        this.title = val;
        synchronized (this) {
            this.dirtyFlags |= 8L;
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
        // Snapshot and reset happen under one lock, so a setter that runs during this pass leaves
        // its bit for the next pass rather than being lost.
        synchronized (this) {
            val = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int progressValue = this.progress;
        View.OnClickListener listener = this.clickHandler;
        boolean loadingValue = this.loading;
        String titleValue = this.title;
        // 20 is loading (4) plus full refresh (16): e.g. setLoading(true) gives val 4, so
        // visibility is 0 (View.VISIBLE) for both group and progressBar3; false gives 8
        // (View.GONE).
        long visibilityDirty = val & 20L;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                val |= loadingValue ? 64L : 32L;
            }

            if (loadingValue) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        }

        // 24 is title (8) plus full refresh (16); the other masks follow the same pattern, 18 for
        // the click handler and 17 for progress.
        long titleDirty = val & 24L;
        if ((val & 18L) != 0L) {
            this.secondaryIcon.setOnClickListener(listener);
            this.moreIcon.setOnClickListener(listener);
            this.backIcon.setOnClickListener(listener);
            this.primaryButton.setOnClickListener(listener);
            this.secondaryButton.setOnClickListener(listener);
        }

        if ((val & 20L) != 0L) {
            this.group.setVisibility(visibility);
            this.progressBar3.setVisibility(visibility);
        }

        if ((val & 17L) != 0L) {
            this.progressBar.setProgress(progressValue);
        }

        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
    }

    @Override
    public final void setLoading(boolean val) {
        this.loading = val;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setClickHandler(@Nullable View.OnClickListener val) {
        this.clickHandler = val;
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
            // Overwrites pending bits with 16 alone, which is enough because every mask in
            // executeBindings includes 16.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int val, @Nullable Object obj) {
        boolean handled = true;
        // Ids 3 and 5 are unboxed after the cast, so a null obj throws NullPointerException;
        // unlike the sound binding, id 8 is not handled and returns false.
        if (3 == val) {
            this.setProgress((Integer)obj);
        } else if (7 == val) {
            this.setClickHandler((View.OnClickListener)obj);
        } else if (5 == val) {
            this.setLoading((Boolean)obj);
        } else if (2 == val) {
            this.setTitle((String)obj);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registers no observable fields, so there is nothing to react to and
        // this always returns false.
        return false;
    }
}
