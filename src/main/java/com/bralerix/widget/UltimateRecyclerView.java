/*
 * Wraps an inflated layout holding an AutoMoreRecyclerView, a progress bar and a retry panel, and
 * forwards list setup and load-more control to the inner list. The show and hide methods switch
 * the overlays so that showing the spinner hides the retry panel and showing the retry panel hides
 * the spinner.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * An AutoMoreRecyclerView with a centred loading spinner and a message-and-retry view over it.
 */
public class UltimateRecyclerView extends FrameLayout {
    private final AutoMoreRecyclerView mRecyclerView;
    private final ProgressBar progressBar;
    private final LinearLayout retryLayout;
    private final TextView retryMessage;
    private final TextView retryButton;

    public UltimateRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this frame, so the five views below are found inside it by id
        // and live as long as the wrapper.
        inflate(context, R.layout.layout_ultimate_recycler_view, this);
        mRecyclerView = findViewById(R.id.ultimate_list);
        progressBar = findViewById(R.id.ultimate_progress);
        retryLayout = findViewById(R.id.ultimate_retry);
        retryMessage = findViewById(R.id.ultimate_retry_message);
        retryButton = findViewById(R.id.ultimate_retry_button);
    }

    /**
     * Gives callers the inner list for anything the forwarding methods here do not cover.
     */
    public AutoMoreRecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(AutoMoreRecyclerView.OnLoadMoreListener listener) {
        mRecyclerView.setOnLoadMoreListener(listener);
        // Setting a listener turns load-more back on, which undoes an earlier disableLoadMore.
        mRecyclerView.setLoadMoreEnabled(true);
    }

    /** No further page is asked for until setOnLoadMoreListener is called again. */
    public void disableLoadMore() {
        mRecyclerView.setLoadMoreEnabled(false);
    }

    public void showLoading() {
        // The retry panel is hidden first so the spinner never shows on top of an old error.
        retryLayout.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showProgress() {
        // Same as showLoading.
        showLoading();
    }

    public void hideLoading() {
        // Leaves the retry panel as it is, so a shown error stays up.
        progressBar.setVisibility(GONE);
    }

    /** Shows the message with a retry button that runs the listener. */
    public void showRetry(@Nullable String message, @Nullable View.OnClickListener listener) {
        // Any running spinner is hidden so only the message and button show.
        progressBar.setVisibility(GONE);
        retryMessage.setText(message);
        // Each call replaces the previous listener, so a tap runs only the one passed last.
        retryButton.setOnClickListener(listener);
        retryLayout.setVisibility(VISIBLE);
    }

    public void hideRetry() {
        // Leaves the spinner as it is.
        retryLayout.setVisibility(GONE);
    }
}
