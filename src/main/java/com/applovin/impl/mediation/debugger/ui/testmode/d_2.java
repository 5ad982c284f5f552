package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.data.model.partner.AppLuckEntry;

import ui.wallpaper.list.WallpaperHomeFragment;

/**
 * One of the app's click dispatch classes, under the name its callers use: the kind picks the
 * click. Only the kinds whose callers are in the build are here.
 */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
            default: {
                // The wallpaper home's partner (AppLuck) icon: the partner page with the entry's
                // link. The page is named by class name while it waits for its part.
                WallpaperHomeFragment fragment = (WallpaperHomeFragment) target;
                AppLuckEntry entry = fragment.getPartnerViewModel().getEntry().getValue();
                Context context = fragment.getContext();
                if (entry == null || context == null) {
                    return;
                }
                Intent intent = new Intent().setClassName(context, "com.bralerix.ui.PartnerWebPageActivity");
                intent.putExtra("extra_url", entry.getLink());
                intent.putExtra("appluck_reward_time", 0);
                context.startActivity(intent);
                return;
            }
        }
    }
}
