package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/**
 * Holds a FrameLayout root with a list and a status page view. The root field is named root here,
 * not rootView, and getRoot returns it.
 */
public final class StatusPageListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StatusPageView statusPage;

    public StatusPageListBinding(@NonNull FrameLayout root,
                                 @NonNull RecyclerView list,
                                 @NonNull StatusPageView statusPage) {
        this.root = root;
        this.list = list;
        this.statusPage = statusPage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
