/*
 * Adds spacing around items in a RecyclerView laid out by a GridLayoutManager. Every bound item
 * gets left and top space, and items in the last row also get bottom space.
 */
package sticker;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Other layout managers and a list with no adapter get no offsets, so outRect stays as it
        // was passed in.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (parent.getAdapter() == null) {
            return;
        }
        int mLeft = spacing;
        int mTop = spacing;
        int currentPosition = parent.getChildAdapterPosition(view),
                itemCount = parent.getAdapter().getItemCount();
        if (currentPosition >= 0) {
            outRect.left = mLeft;
            outRect.top = mTop;
            // Compares row numbers. With 3 spans and 7 items the last row is (7 - 1) / 3 = 2, so
            // only position 6 gets bottom space, while position 5 is in row 1 and gets none.
            if (currentPosition / spanCount == (itemCount - 1) / spanCount) {
                outRect.bottom = mTop;
            }

        } else {
            // A negative adapter position means the view is not bound to an item, so every side is
            // zeroed.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
