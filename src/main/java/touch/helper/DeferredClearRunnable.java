/*
 * Waits until a swiped or dragged row can be cleared. It reposts itself to the RecyclerView until
 * the item animator and every one of the helper's animations have finished. It stops quietly if
 * the list is detached, the state was cancelled, or the holder has lost its adapter position.
 */
package touch.helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class DeferredClearRunnable implements Runnable {
    public final SwipeDragHelper helper;
    public final SwipeDragHelper.AnimationState holderState;

    /**
     * The direction argument is not kept.
     */
    public DeferredClearRunnable(SwipeDragHelper helper, SwipeDragHelper.AnimationState holderState, int direction) {
        this.helper = helper;
        this.holderState = holderState;
    }

    @Override
    public void run() {
        if (helper.recyclerView != null && helper.recyclerView.isAttachedToWindow()
                && !holderState.cancelled && holderState.viewHolder.getAdapterPosition() != -1) {
            RecyclerView.ItemAnimator animator = helper.recyclerView.getItemAnimator();
            // Passing null queries the animator's running state without registering a finish
            // listener.
            if (animator == null || !animator.isRunning(null)) {
                boolean running = false;
                int size = helper.animations.size();
                for (int i = 0; i < size; i++) {
                    if (!helper.animations.get(i).ended) {
                        running = true;
                        break;
                    }
                }
                if (!running) {
                    // the callback is only checked for null here
                    SwipeDragHelper.TouchCallback callback = helper.callback;
                    RecyclerView.ViewHolder viewHolder = holderState.viewHolder;
                    Objects.requireNonNull(callback);
                    return;
                }
            }
            // Reposting retries on a later pass of the view's message queue until the animations
            // finish.
            helper.recyclerView.post(this);
        }
    }
}
