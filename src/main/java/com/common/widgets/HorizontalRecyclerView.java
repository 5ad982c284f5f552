/*
 * Decides, on each touch, whether the enclosing parent may take the gesture. On press the list
 * forbids the parent from intercepting; during a move it gives the gesture back once the finger
 * has gone further vertically than sideways and past the touch slop; on release or cancel it
 * always gives it back. The press point is kept in downX and downY for those comparisons.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list inside a vertically scrolling page: a sideways drag stays with this list, while
 * a mostly vertical one is handed back to the page.
 */
public class HorizontalRecyclerView extends RecyclerView {
    /**
     * The platform's scaled distance a finger must move before a drag counts, in pixels.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The parent is blocked from the start, so a sideways drag is never stolen before
                // the list decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With slop 16, moving dx 5 and dy 20 hands the gesture to the parent, while dx 30
                // and dy 20 keeps it here.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared at the end of each gesture so the next one starts with the parent free
                // to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Every event still reaches RecyclerView, so the list scrolls itself whatever was decided
        // above.
        return super.dispatchTouchEvent(ev);
    }
}
