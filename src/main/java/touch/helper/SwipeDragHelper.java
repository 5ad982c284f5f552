/*
 * itemTouchListener carries the gesture: a touch down closes any other open row and records the
 * touched row, a sideways move past slop makes the list hand over the rest of the gesture, and a
 * release or cancel passes the row to settle. settle starts an AnimationState, kept in animations
 * until it ends, and the decoration's onDraw applies each running x and, while swiping, the live
 * dX. recyclerView must be set before any slide or detach runs, as both use it.
 */
package touch.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal for list rows, in the manner of ItemTouchHelper: a row whose holder is a
 * SwipeViewHolder slides its swipe view sideways, at most getSwipeThreshold(), to uncover the
 * buttons under it, and on release stays open or slides back. One row is open at a time. The owner
 * adds it to the list as item decoration, item touch listener and child attach listener.
 */
public class SwipeDragHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Only rows whose holder implements this take part, because select drops any other, so every
     * cast to SwipeViewHolder here is on such a row.
     */
    public interface SwipeViewHolder {
        View getSwipeView();

        View getContentView();

        /**
         * This is the farthest the swipe view slides, in pixels of translation, and release also
         * uses half of it as the line between opening and closing.
         */
        float getSwipeThreshold();
    }

    public abstract static class TouchCallback {
        /** Moves and restores the swiped views. */
        public static final ItemTouchCallback uiUtil = new ItemTouchCallback();

        /** Called when a row is back in place or leaves the list. */
        public abstract void onItemReleased(RecyclerView.ViewHolder holder);
    }

    /** A released row sliding to its open or closed place. */
    public final class AnimationState extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public final RecyclerView.ViewHolder viewHolder;
        public final ValueAnimator animator;
        /**
         * Holds the offset last handed out by the animator, which onDraw applies on each frame
         * until the slide ends.
         */
        public float x;
        /**
         * Set on cancel so that onAnimationEnd, which the animator still calls, skips the open or
         * close bookkeeping.
         */
        public boolean cancelled;
        public boolean ended;

        AnimationState(RecyclerView.ViewHolder viewHolder, float from, float to) {
            this.viewHolder = viewHolder;
            x = from;
            animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(200);
            animator.addUpdateListener(this);
            animator.addListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            x = (float) animation.getAnimatedValue();
            recyclerView.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ended = true;
            animations.remove(this);
            if (cancelled) {
                return;
            }
            View view = ((SwipeViewHolder) viewHolder).getSwipeView();
            // A slide that ends at 0 closes the row: its view is reset, it stops being the open
            // row and the owner is told. Any other end value leaves it open.
            if (x == 0f) {
                TouchCallback.uiUtil.clearView(view);
                if (open == viewHolder) {
                    open = null;
                }
                callback.onItemReleased(viewHolder);
            } else {
                // With this state gone from animations, onDraw no longer applies x, so x is
                // applied once more here, with no canvas, to hold the row open.
                TouchCallback.uiUtil.onDraw(null, recyclerView, view, x, 0f, 1, false);
                open = viewHolder;
            }
        }
    }

    public final TouchCallback callback;
    public RecyclerView recyclerView;
    public final List<AnimationState> animations = new ArrayList<>();
    public VelocityTracker velocityTracker;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int slop;
    /** Side the rows open to: 1 right, 2 left; 0 turns swiping off. */
    public int mode;
    /** The row under the finger, from touch down to release. */
    public RecyclerView.ViewHolder selected;
    /** The row left open, closed when another row is touched. */
    public RecyclerView.ViewHolder open;
    /**
     * These are the touch-down point, the swipe view's translation at that moment, and the clamped
     * offset shown while dragging.
     */
    float downX, downY, startX, dX;
    boolean swiping;

    public SwipeDragHelper(TouchCallback callback) {
        this.callback = callback;
    }

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                // A touch anywhere but the open row closes it first, stopping a slide it is still
                // in so the two do not compete.
                if (open != null && open != holder) {
                    AnimationState running = findAnimation(open);
                    if (running != null) {
                        running.animator.cancel();
                    }
                    settle(open, 0f);
                }
                // A touch on a row that cannot swipe, or on empty space, leaves selected null,
                // which turns off the rest of the gesture handling.
                select(holder instanceof SwipeViewHolder ? holder : null, e);
            } else if (action == MotionEvent.ACTION_MOVE && selected != null && !swiping && mode != 0) {
                float moved = e.getX() - downX;
                // The move must pass slop and be more sideways than vertical, so the list still
                // scrolls vertically. With slop 16, a move 30 px across and 10 down starts a
                // swipe.
                swiping = Math.abs(moved) > slop && Math.abs(moved) > Math.abs(e.getY() - downY);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A tap that never became a swipe still settles a row that is off its place. For
                // example, an open row tapped again keeps dX at its limit, so it stays open.
                if (selected != null && ((SwipeViewHolder) selected).getSwipeView().getTranslationX() != 0f) {
                    release();
                }
                selected = null;
            }
            return swiping;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            if (selected == null) {
                return;
            }
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                float limit = ((SwipeViewHolder) selected).getSwipeThreshold();
                // The offset follows the finger from where the row started, clamped to the opening
                // side. With limit 200, mode 1 and a start of 0, moving 250 px right gives 200 and
                // moving 50 px left gives 0.
                float x = startX + e.getX() - downX;
                dX = mode == 1 ? Math.max(0f, Math.min(limit, x)) : Math.max(-limit, Math.min(0f, x));
                rv.invalidate();
            } else if (action == MotionEvent.ACTION_UP) {
                release();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                cancelSelection(selected);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept && selected != null) {
                cancelSelection(selected);
            }
        }
    };

    void trackVelocity(MotionEvent e) {
        // The tracker is obtained on first use and cleared on each down, so the speed measured at
        // release comes from this gesture only.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(e);
    }

    void select(RecyclerView.ViewHolder holder, MotionEvent e) {
        selected = holder;
        swiping = false;
        downX = e.getX();
        downY = e.getY();
        if (holder != null) {
            AnimationState running = findAnimation(holder);
            if (running != null) {
                running.animator.cancel();
            }
            // Reading the current translation lets a row caught open or mid-slide carry on from
            // where it is instead of jumping.
            startX = ((SwipeViewHolder) holder).getSwipeView().getTranslationX();
            dX = startX;
        }
    }

    /** A fling past the escape velocity decides the side; otherwise the row opens past half way. */
    void release() {
        RecyclerView.ViewHolder holder = selected;
        selected = null;
        swiping = false;
        float limit = ((SwipeViewHolder) holder).getSwipeThreshold();
        float openX = mode == 1 ? limit : -limit;
        velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
        float vx = velocityTracker.getXVelocity();
        // With escape 500 and mode 1 (openX 200), a fling with vx -900 closes the row. With no
        // fling, a dX of 120 is past 100, so the row opens.
        boolean opening = Math.abs(vx) >= swipeEscapeVelocity ? vx * openX > 0 : Math.abs(dX) >= limit / 2;
        settle(holder, opening ? openX : 0f);
    }

    /** Lets go of the held row: it slides back to where the touch found it. */
    public void cancelSelection(RecyclerView.ViewHolder holder) {
        boolean wasSwiping = swiping;
        selected = null;
        swiping = false;
        if (wasSwiping) {
            // startX is where select found the row, so an open row returns open and a closed one
            // closed. A row that never swiped was not moved.
            settle(holder, startX);
        }
    }

    void settle(RecyclerView.ViewHolder holder, float to) {
        AnimationState state = new AnimationState(holder, ((SwipeViewHolder) holder).getSwipeView().getTranslationX(), to);
        animations.add(state);
        state.animator.start();
    }

    AnimationState findAnimation(RecyclerView.ViewHolder holder) {
        for (AnimationState state : animations) {
            if (state.viewHolder == holder) {
                return state;
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (AnimationState animation : animations) {
            TouchCallback.uiUtil.onDraw(c, parent, ((SwipeViewHolder) animation.viewHolder).getSwipeView(), animation.x, 0f, 1, false);
        }
        if (selected != null && swiping) {
            TouchCallback.uiUtil.onDraw(c, parent, ((SwipeViewHolder) selected).getSwipeView(), dX, 0f, 1, true);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A row leaving the list is put back in place, so a recycled view never shows open. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        AnimationState running = holder == null ? null : findAnimation(holder);
        if (holder == null || (holder != selected && holder != open && running == null)) {
            return;
        }
        if (holder == selected) {
            selected = null;
            swiping = false;
        }
        if (running != null) {
            // Cancelling ends the animator at once, and its cancelled flag skips the end
            // bookkeeping, so onItemReleased runs only once, below.
            running.animator.cancel();
        }
        if (holder == open) {
            open = null;
        }
        TouchCallback.uiUtil.clearView(((SwipeViewHolder) holder).getSwipeView());
        callback.onItemReleased(holder);
    }
}
