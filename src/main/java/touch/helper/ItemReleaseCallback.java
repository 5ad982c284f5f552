/*
 * When a held item is released, its view goes to the shared uiUtil's clearView to be reset.
 */
package touch.helper;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemReleaseCallback extends SwipeDragHelper.TouchCallback {
    @Override
    public void onItemReleased(RecyclerView.ViewHolder holder) {
        SwipeDragHelper.TouchCallback.uiUtil.clearView(holder.itemView);
    }
}
