/*
 * Builds a centred column in code with a message above a retry label. Each show method sets the
 * message and the label's visibility for one state.
 */
package com.bralerix.inputmethod.keyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.cool.dark.girl.R;

/** The message a keyboard panel shows instead of its list: no network, or a load that failed with Retry. */
public class ErrorView extends LinearLayout {
    private final TextView message;
    private final TextView retry;

    public interface OnRetryListener {
        void onRetry(ErrorView view);
    }

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry = new TextView(context);
        retry.setText(R.string.status_page_retry);
        // 12 dp of padding makes the retry label larger to tap. It is truncated to whole pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        retry.setPadding(padding, padding, padding, padding);
        addView(message);
        addView(retry);
    }

    public void showNoNetwork() {
        message.setText(R.string.connection_error_network);
        retry.setVisibility(GONE);
    }

    public void showRetry(OnRetryListener listener) {
        message.setText(R.string.status_page_error);
        retry.setVisibility(VISIBLE);
        // The listener must be non-null, since the lambda calls it directly. Each call replaces
        // the previous click listener.
        retry.setOnClickListener(v -> listener.onRetry(this));
    }

    /** An icon over a message; the retry label only with a listener. */
    public void show(int iconRes, int textRes, OnRetryListener listener) {
        if (listener != null) {
            showRetry(listener);
        } else {
            // Without a listener the retry label is hidden, but any click listener set earlier
            // stays attached.
            retry.setVisibility(GONE);
        }
        // This runs after showRetry, so textRes overwrites the error text that showRetry set.
        message.setText(textRes);
        // The icon is drawn above the text. showNoNetwork and showRetry do not clear it, so an
        // icon set here stays after them.
        message.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public void setColor(int color) {
        message.setTextColor(color);
        retry.setTextColor(color);
    }

}
