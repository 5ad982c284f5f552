/*
 * Holds a FrameLayout root together with a ProgressBar and a RecyclerView, each stored in a final
 * field; getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No lookup or validation happens here; the caller supplies each view already found.
     */
    public RecyclerListBinding2(@NonNull FrameLayout frameContainer,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frameContainer;
    }
}
