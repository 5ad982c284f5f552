/*
 * Holds a RecyclerView, two LinearLayouts and a FrameLayout under a ConstraintLayout root, all set
 * once by the constructor. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * leftPanel and rightPanel share a type and sit third and fourth. Swapping them compiles and
     * mirrors which field refers to which view.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout emptyContainer,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
