/*
 * Builds a spinner and a column holding a message and a Retry button in code, both centred in one
 * frame, and keeps the frame visible only while at least one of them is. setLoadingVisible and
 * setErrorVisible each switch one child and then call updateVisibility, which works out the
 * frame's own visibility from both children. The two children are switched independently, so both
 * can be shown at once. The Retry button forwards each tap to the Function0 set last, if any.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.cool.dark.girl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sits over a list and shows its loading spinner or its error message with a Retry button, as the
 * screen switches them; with neither shown it is GONE, so the content below takes the touches.
 */
public class StatusPageView extends FrameLayout {
    private final ProgressBar loadingView;
    private final LinearLayout errorView;
    @Nullable
    private Function0<Unit> retryListener;

    public StatusPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorView.setVisibility(GONE);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.status_page_error);
        message.setTextColor(ContextCompat.getColor(context, R.color.widget_text_secondary));
        errorView.addView(message);
        Button retry = new Button(context);
        retry.setText(R.string.status_page_retry);
        // A tap before any listener is set, or after it is cleared with null, does nothing.
        retry.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.invoke();
            }
        });
        errorView.addView(retry);
        // Converts 24 dp to pixels; at density 2.0 that is 48 px, and at 2.625 the cast truncates
        // 63.0 to 63.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        errorView.setPadding(padding, padding, padding, padding);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Starts hidden, matching both children, which are also GONE until one of the setters
        // shows them.
        setVisibility(GONE);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        updateVisibility();
    }

    /**
     * Reads the child's own flag, so it can be true while the frame itself is not on screen.
     */
    public boolean isErrorVisible() {
        return errorView.getVisibility() == VISIBLE;
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
        updateVisibility();
    }

    @Nullable
    public Function0<Unit> getRetryListener() {
        return retryListener;
    }

    /** Called when the user taps Retry on the error message. */
    public void setRetryListener(@Nullable Function0<Unit> listener) {
        retryListener = listener;
    }

    private void updateVisibility() {
        // With loading GONE and error VISIBLE the frame stays VISIBLE; only when both children are
        // GONE does the frame become GONE.
        boolean shown = loadingView.getVisibility() == VISIBLE || errorView.getVisibility() == VISIBLE;
        setVisibility(shown ? VISIBLE : GONE);
    }
}
