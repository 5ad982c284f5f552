/*
 * Base keyboard panel that inflates a layout holding a progress wheel, a list, an error view and a
 * mask, and leaves the adapter, the layout manager and data loading to subclasses. The constructor
 * creates the adapter but does not attach it; setupRecyclerView or restoreAdapter attaches it.
 * refresh and a retry from the error view both show the wheel and call loadData. The show and hide
 * methods switch visibility among the list, the wheel and the error view.
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.OutOfMemoryHandler;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.inputmethod.keyboard.views.ErrorView;
import com.bralerix.widget.ProgressWheel;

import scroll.ScrollObserver;

public abstract class SearchResultView extends FrameLayout implements ScrollObserver, ErrorView.OnRetryListener {
    public ProgressWheel progressWheel;
    public RecyclerView recyclerView;
    public ErrorView errorView;
    public View maskView;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public int color = Color.WHITE;
    public ScrollObserver onScrollListener;

    public interface Clearable {
        void clear();
    }

    public SearchResultView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.keyboard_search_base_view, this, false);
        addView(v);
        progressWheel = v.findViewById(R.id.progress_bar);
        recyclerView = v.findViewById(R.id.recycler_view);
        errorView = v.findViewById(R.id.error);
        maskView = v.findViewById(R.id.fl_mask);
        // createAdapter and createLayoutManager are abstract and are called from this constructor,
        // so any fields a subclass sets in its own constructor are not yet assigned when they run.
        adapter = createAdapter(context);
        RecyclerView.LayoutManager lm = createLayoutManager();
        recyclerView.setLayoutManager(lm);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
                // OutOfMemoryHandler.handle runs once scrolling stops, while the external listener
                // is told about every state change, not only idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    OutOfMemoryHandler.handle();
                }
                if (onScrollListener != null) {
                    onScrollListener.onScroll();
                }
            }
        });
    }

    public void setOnScrollListener(ScrollObserver onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public View.OnClickListener getRecentEmptyClickListener() {
        return null;
    }

    public void setScrollToLast(boolean scrollToLast) {

    }

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void loadData();

    @Override
    public final void onRetry(ErrorView view) {
        // Only a retry raised by this view's own error view triggers a reload.
        if (view.equals(errorView)) {
            hideError();
            showProgress();
            loadData();
        }
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void hideError() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public final void hideProgress() {
        if (progressWheel != null) {
            progressWheel.setVisibility(GONE);
        }
    }

    public final void setupRecyclerView() {
        recyclerView.setAdapter(adapter);
        int padding = getResources().getDimensionPixelSize(R.dimen.key_hint_letter_padding);
        recyclerView.addItemDecoration(new GridSpacingDecoration(padding));
    }

    /**
     * Empties the adapter if it implements Clearable, then detaches it. The field keeps the
     * adapter, so restoreAdapter can reattach the same instance.
     */
    public void clearAdapter() {
        var adapter = this.adapter;
        if (adapter instanceof Clearable) {
            ((Clearable) adapter).clear();
        }
        recyclerView.setAdapter(null);
    }

    /**
     * Reattaches only when the list has no adapter, and calls createAdapter first if the field is
     * null.
     */
    public final void restoreAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            if (adapter == null) {
                adapter = createAdapter(getContext());
            }
            recyclerView.setAdapter(adapter);
        }
    }

    public abstract String getKAELayout();

    /**
     * Both error methods hide the wheel and the list before showing the error view. Unlike
     * hideError, they use errorView without a null check, so it must have been found in the
     * layout.
     */
    public final void showNetworkError() {
        hideProgress();
        getRecyclerView().setVisibility(GONE);
        errorView.showNoNetwork();
        errorView.setVisibility(VISIBLE);
    }

    public final void showEmptyError() {
        hideProgress();
        getRecyclerView().setVisibility(GONE);
        // Registers this view as the retry listener, so a tap on retry leads back to onRetry.
        errorView.showRetry(this);
        errorView.setVisibility(VISIBLE);
    }

    public final void showProgress() {
        if (progressWheel != null) {
            progressWheel.setVisibility(VISIBLE);
        }
        if (errorView != null) {
            hideError();
        }
    }

    public abstract void onAttachedAction();

    public void refresh() {
        // Leaves a displayed error untouched. Otherwise it reattaches the adapter and loads data
        // only when the adapter holds no items.
        if (errorView.getVisibility() == VISIBLE) {
            return;
        }
        restoreAdapter();
        if (adapter.getItemCount() == 0) {
            showProgress();
            loadData();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void hideAll() {
        if (recyclerView != null) {
            recyclerView.setVisibility(GONE);
        }
        if (progressWheel != null) {
            progressWheel.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void setColor(int color) {
        this.color = color;
        if (errorView != null) {
            errorView.setColor(color);
        }
        if (progressWheel != null) {
            // SRC_ATOP tints only the pixels the wheel's indeterminate drawable already draws.
            progressWheel.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setKeyboardActionListener(KeyboardActionListener targetKeyboardViewNew) {
        // do nothing
    }
}
