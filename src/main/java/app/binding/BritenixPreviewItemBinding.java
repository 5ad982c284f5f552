/*
 * Holds one preview line's views: the FrameLayout root and the text view inside it. getRoot
 * returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** One line of a pack in the preview popup (item_britenix_preview_list). */
public final class BritenixPreviewItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The only child view this binding keeps.
     */
    @NonNull
    public final AppCompatTextView tvContent;

    public BritenixPreviewItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
