package com.google.android.material.search;

import android.view.View;

import com.quaberia.diy.theme.complete.DiyUnlockDialog;
import com.quaberia.diy.theme.complete.model.DiyUnlockItem;

import java.util.List;

import diy.unlock.UnlockItemClickListener;

/**
 * One of the app's click dispatch classes, under the name its caller uses: the kind picks the
 * click. Only the kind whose caller is in the build is here.
 */
public final class c implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 1, the DIY unlock sheet's "locked left" row: unlocks the first part still locked,
        // as a tap on its row does.
        DiyUnlockDialog dialog = (DiyUnlockDialog) target;
        List<DiyUnlockItem> items = dialog.getViewModel().getUnlockItemsLive().getValue();
        if (items == null) {
            return;
        }
        for (DiyUnlockItem item : items) {
            if (!item.getHasUnlocked()) {
                new UnlockItemClickListener(dialog).onItemClick(item);
                return;
            }
        }
    }
}
