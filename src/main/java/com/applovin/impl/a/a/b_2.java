package com.applovin.impl.a.a;

import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import board.ClipboardKeys;
import clipboard.ExtraClipboardItem;
import clipboard.SessionTracker;
import com.bralerix.event.app.AppEventLogger;
import event.MessageEvent;
import panel.ExtraPanelController;

/**
 * One of the app's click dispatch classes, under the name its callers use: the kind picks the
 * click. Only the kinds that are called are here.
 */
public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // The paste strip: the keyboard types the copied text and the strip goes away.
                ExtraClipboardItem item = (ExtraClipboardItem) target;
                if (!TextUtils.isEmpty(item.content)) {
                    EventBus.getDefault().post(new MessageEvent(17, item.content));
                }
                ExtraPanelController.removeExtra(ClipboardKeys.EXTRA_CLIPBOARD);
                SessionTracker.getInstance().lastCopyTime = 0L;
                AppEventLogger.report("copy_paste_tip", "paste", "click", null);
                return;
            }
            case 14:
                // The wallpaper preview's set-up button: the set-as sheet.
                ((wallpaper.detail.preview.WallpaperPreviewFragment) target).showSetAsDialog();
                return;
            default:
                return;
        }
    }
}
