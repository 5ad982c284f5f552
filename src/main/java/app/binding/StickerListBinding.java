/*
 * Holds the list and its status page as final fields set once by the constructor; the status page
 * and the RecyclerView share the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/** The sticker pack list (fragment_sticker_list): the list and its loading/error page. */
public final class StickerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final StatusPageView statusView;

    public StickerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
            @NonNull StatusPageView statusView) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
