/*
 * Cancels any selected drag or swipe item as soon as the user starts scrolling the list by touch.
 */
package touch.helper;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final SwipeDragHelper helper;

    public ScrollStateListener(SwipeDragHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so a fling or settling scroll does not cancel
        // the selection.
        if (newState == 1) {
            SwipeDragHelper dragHelper = helper;
            RecyclerView.ViewHolder selected = dragHelper.selected;
            if (selected != null) {
                dragHelper.cancelSelection(selected);
            }
        }
    }
}
