/*
 * Holds a frame layout, a RecyclerView and a StatusPageView, set once through the constructor.
 * getRoot returns the frame, which is the view a caller attaches to a parent. The other two views
 * are reached through their fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class StatusListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusPageView statusPageView;

    public StatusListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull StatusPageView statusPageView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
