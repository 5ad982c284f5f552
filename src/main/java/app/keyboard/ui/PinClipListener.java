/*
 * Toggles the pinned state of one clipboard row. Unpinning clears the flag, stamps the current
 * time, re-sorts the holder's list and notifies the adapter of the move; pinning checks a limit of
 * five pinned items, then moves the row to the top and scrolls there. Each path saves the changed
 * item through the holder's SessionTracker, and every tap then refreshes AppContextHolder and logs
 * the click.
 */
package app.keyboard.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import appcontext.AppContextHolder;
import panel.ExtraPanelController;

public final class PinClipListener implements View.OnClickListener {
    public final ClipboardSettingHolder.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    public final int position;

    public PinClipListener(ClipboardSettingHolder.ClipboardAdapter clipboardAdapter, ClipBoardItem clipboardItem, int position) {
        this.adapter = clipboardAdapter;
        this.item = clipboardItem;
        this.position = position;
    }

    public final void onClick(View v) {
        ClipboardSettingHolder.ClipboardAdapter adapter = this.adapter;
        ClipBoardItem item = this.item;
        int position = this.position;
        Objects.requireNonNull(adapter);
        // The pinned state comes from the item captured at bind time, while the item actually
        // changed is read again from the list at the captured position.
        if (item.isTop()) {
            ClipboardSettingHolder holder = adapter.owner;
            Objects.requireNonNull(holder);
            // An out-of-range position, a missing list or tracker, or an invalid item leaves the
            // list untouched.
            if (position >= 0 && holder.items != null && position < holder.items.size()) {
                ClipBoardItem itemToCancel = holder.items.get(position);
                if (!(itemToCancel == null || !itemToCancel.isValid() || holder.clipboardData == null)) {
                    itemToCancel.setTimestamp(System.currentTimeMillis());
                    itemToCancel.setTop(false);
                    // Sorting places the unpinned item by ClipBoardItem's natural order, using its
                    // new timestamp.
                    Collections.sort(holder.items);
                    holder.clipboardData.saveItem(itemToCancel);
                    if (holder.adapter != null) {
                        if (holder.items.size() > 1) {
                            // indexOf finds the item's new index by equals.
                            int targetPos = holder.items.indexOf(itemToCancel);
                            if (targetPos >= 0) {
                                // Moving up or down notifies the move plus a range change over
                                // every row between the old and new index so those rows rebind
                                // with their new positions; for example, an item going from 0 to 3
                                // gives notifyItemMoved(0, 3) and notifyItemRangeChanged(0, 4).
                                if (position > targetPos) {
                                    holder.adapter.notifyItemMoved(position, targetPos);
                                    holder.adapter.notifyItemRangeChanged(targetPos, (position - targetPos) + 1);
                                } else if (position == targetPos) {
                                    holder.adapter.notifyItemRangeChanged(targetPos, 1);
                                } else {
                                    holder.adapter.notifyItemMoved(position, targetPos);
                                    holder.adapter.notifyItemRangeChanged(position, (targetPos - position) + 1);
                                }
                            }
                        } else {
                            holder.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            ClipboardSettingHolder holder2 = adapter.owner;
            boolean exceedMax = false;
            if (holder2.items != null && !holder2.items.isEmpty()) {
                int topCount = 0;
                ArrayList<ClipBoardItem> items = holder2.items;
                for (ClipBoardItem clipBoardItem : items) {
                    if (clipBoardItem != null && clipBoardItem.isTop()) {
                        topCount++;
                    }
                }
                // Five or more pinned items blocks pinning and shows a toast instead; a null or
                // empty list counts as none pinned.
                exceedMax = topCount >= 5;
            }
            if (exceedMax) {
                ExtraPanelController.showToast(R.string.clipboard_top_limited);
            } else {
                ClipboardSettingHolder holder = adapter.owner;
                if (position >= 0 && holder.items != null && position < holder.items.size()) {
                    ClipBoardItem item2 = holder.items.get(position);
                    if (!(item2 == null || !item2.isValid() || holder.clipboardData == null)) {
                        item2.setTimestamp(System.currentTimeMillis());
                        item2.setTop(true);
                        // Pinning moves the item straight to index 0 rather than re-sorting.
                        holder.items.remove(position);
                        holder.items.add(0, item2);
                        holder.clipboardData.saveItem(item2);
                        if (holder.adapter != null) {
                            if (holder.items.size() > 1) {
                                // Every row is marked changed because all positions from 0 to the
                                // old index shift by one; for example, pinning the row at 4 in a
                                // list of 6 gives notifyItemMoved(4, 0) then
                                // notifyItemRangeChanged(0, 6).
                                holder.adapter.notifyItemMoved(position, 0);
                                holder.adapter.notifyItemRangeChanged(0, holder.items.size());
                                LinearLayoutManager linearLayoutManager = holder.layoutManager;
                                if (linearLayoutManager != null) {
                                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                // A single row has nothing to move, so the whole data set is
                                // refreshed.
                                holder.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        // Runs whichever branch was taken, including the limit toast and the out-of-range cases.
        AppContextHolder.getInstance().refresh();
        AppEventLogger.logTipEvent("copy_paste_tip", "pin", "click", null, null);
    }
}
