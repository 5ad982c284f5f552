/*
 * Deletes one clipboard row: the item at the captured position is removed from the holder's list
 * and, when valid, from the tracker's clip history, which is then persisted. The adapter is
 * notified, the empty notice is updated and AppContextHolder is refreshed.
 */
package app.keyboard.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.app.ClipBoardItem;

import java.util.LinkedList;

import clipboard.SessionTracker;
import appcontext.AppContextHolder;

public final class RemoveClipListener implements View.OnClickListener {
    public final ClipboardSettingHolder.ClipboardAdapter adapter;
    public final int position;

    public RemoveClipListener(ClipboardSettingHolder.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int pos = position;
        ClipboardSettingHolder holder = adapter.owner;
        // An out-of-range position or a missing tracker skips the removal, but the empty notice
        // update, refresh and log still run.
        if (pos >= 0 && pos < holder.items.size()) {
            SessionTracker tracker = holder.clipboardData;
            if (tracker != null) {
                ClipBoardItem item = holder.items.remove(pos);
                if (tracker.clipHistory == null) {
                    tracker.clipHistory = new LinkedList<>();
                }
                if (item != null && item.isValid()) {
                    // indexOf matches by equals; an item with no equal entry in the history is
                    // only dropped from the list, though the history is still persisted.
                    int index = tracker.clipHistory.indexOf(item);
                    if (index >= 0) {
                        tracker.clipHistory.remove(index);
                    }
                    tracker.persist(false);
                }
                RecyclerView.Adapter recyclerAdapter = holder.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyItemRemoved(pos);
                    // Rows after the removed one are marked changed so they rebind with their
                    // shifted positions; removing position 1 of 5 gives notifyItemRemoved(1) and
                    // notifyItemRangeChanged(1, 3).
                    holder.adapter.notifyItemRangeChanged(pos, holder.items.size() - pos);
                }
            }
        }
        holder.updateEmptyView();
        AppContextHolder.getInstance().refresh();
        AppEventLogger.logTipEvent("copy_paste_tip", "remove", "click", null, null);
    }
}
