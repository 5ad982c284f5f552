/*
 * While a row is actively dragged, this raises it by elevation above all its siblings so it draws
 * on top. The row's original elevation is stored in a view tag and restored in clearView.
 */
package touch.helper;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.R;

import touchui.DebugConfig;

public final class ItemTouchCallback extends DebugConfig {
    public ItemTouchCallback() {
    }

    @Override
    public void clearView(View view) {
        Object previousElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
        // The instanceof test alone already excludes null.
        if (null != previousElevation && previousElevation instanceof Float) {
            ViewCompat.setElevation(view, (Float) previousElevation);
        }

        // The tag is cleared so the next drag records a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The tag is absent only on the first active frame, so the lift is computed once per drag
        // rather than on every frame.
        if (isCurrentlyActive && null == viewHolder.getTag(R.id.item_touch_helper_previous_elevation)) {
            Float originalElevation = ViewCompat.getElevation(viewHolder);
            int childCount = parent.getChildCount();

            // Starting from 0 means siblings with negative elevation never lower the result.
            float highestElevation = 0.0F;
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                if (child != viewHolder) {
                    float elevation1 = ViewCompat.getElevation(child);
                    if (elevation1 > highestElevation) {
                        highestElevation = elevation1;
                    }
                }
            }

            // For example, siblings at 2 and 4 raise the dragged row to 5.
            ViewCompat.setElevation(viewHolder, highestElevation + 1.0F);
            viewHolder.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        super.onDraw(c, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
