package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/**
 * Holds a FrameLayout root, a list and a status page view. All three are final and set once in the
 * constructor.
 */
public final class StatusListBinding4 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StatusPageView statusPage;

    public StatusListBinding4(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.list = list;
        this.statusPage = statusPage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
