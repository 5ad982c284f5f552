package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its OnLoadMoreListener for the next page when the user scrolls to the
 * last item, while load-more is enabled and a LoadMoreAdapter says it has more.
 */
public class AutoMoreRecyclerView extends RecyclerView {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;

    public interface OnLoadMoreListener {
        void loadNextPage();
    }

    /**
     * An adapter whose hasMore flag allows one more page: it is cleared when a page is asked for,
     * and the page's answer sets it again when further pages exist.
     */
    public abstract static class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean hasMore;

        public abstract RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

        public abstract int getDataItemCount();

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItemViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindItemViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return getDataItemCount();
        }
    }

    public AutoMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!loadMoreEnabled || onLoadMoreListener == null || !(getAdapter() instanceof LoadMoreAdapter)) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) getAdapter();
        if (adapter.hasMore && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            adapter.hasMore = false;
            onLoadMoreListener.loadNextPage();
        }
    }
}
