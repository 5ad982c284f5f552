/*
 * Holds the views of the DIY unlock sheet's layout as final public fields, each set once by the
 * constructor. Callers reach a view through its field instead of searching the view tree, and
 * getRoot returns the top LinearLayoutCompat.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ProgressTextBinding;

/** The views of dialog_diy_unlock, the DIY unlock sheet; DiyUnlockDialog looks them up. */
public final class DialogDiyUnlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final AppCompatButton btnApply;
    @NonNull
    public final FrameLayout flControl;
    @NonNull
    public final AppCompatImageView ivUnlockState;
    @NonNull
    public final LinearLayout llUnlockNumber;
    /**
     * This is a binding, not a view, so its root and child views are reached through its own
     * fields.
     */
    @NonNull
    public final ProgressTextBinding proDownload;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final AppCompatTextView tvUnlockTitle;
    @NonNull
    public final AppCompatTextView tvUnlockedNumber;

    public DialogDiyUnlockBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatButton btnApply,
            @NonNull FrameLayout flControl, @NonNull AppCompatImageView ivUnlockState,
            @NonNull LinearLayout llUnlockNumber, @NonNull ProgressTextBinding proDownload,
            @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView tvUnlockTitle,
            @NonNull AppCompatTextView tvUnlockedNumber) {
        this.root = root;
        this.btnApply = btnApply;
        this.flControl = flControl;
        this.ivUnlockState = ivUnlockState;
        this.llUnlockNumber = llUnlockNumber;
        this.proDownload = proDownload;
        this.recyclerList = recyclerList;
        this.tvUnlockTitle = tvUnlockTitle;
        this.tvUnlockedNumber = tvUnlockedNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root field itself, the outermost LinearLayoutCompat, with no lookup or copy.
        return root;
    }
}
