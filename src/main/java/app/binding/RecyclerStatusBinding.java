/*
 * Gives typed access to a layout with a FrameLayout root, a RecyclerView and a StatusPageView. The
 * constructor stores the three views, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class RecyclerStatusBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusPageView statusPageView;

    public RecyclerStatusBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull StatusPageView statusPageView) {
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Callers attach the frame returned here. The list and status view are reached through
        // their fields, not through the root.
        return rootFrame;
    }
}
