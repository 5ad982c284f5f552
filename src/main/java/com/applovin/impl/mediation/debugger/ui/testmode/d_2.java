package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralerix.data.model.partner.AppLuckEntry;
import com.bralerix.ui.entry.EntryActivity;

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
            case 4: {
                // The DIY unlock sheet's Apply, shown once the theme is saved: the finish page
                // (diy_finish_page) applies it.
                com.quaberia.diy.theme.complete.DiyUnlockDialog dialog = (com.quaberia.diy.theme.complete.DiyUnlockDialog) target;
                com.quaberia.diy.theme.complete.model.TorraZoState state = dialog.getViewModel().getThemeStateLive().getValue();
                if (state == null) {
                    return;
                }
                dialog.startActivity(new android.content.Intent(dialog.requireContext(), com.bralerix.tortaren.TorraZoSaveActivity.class)
                        .putExtra("key_theme", state.getTheme()));
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                // The partner page's back icon: while the reward is still counting it asks first,
                // otherwise the page closes.
                com.bralerix.ui.PartnerWebPageActivity activity = (com.bralerix.ui.PartnerWebPageActivity) target;
                if (activity.getTimeManager().isExitConfirmNeeded()) {
                    activity.showExitDialog();
                } else {
                    activity.finish();
                }
                return;
            }
            case 16: {
                // My downloads → Text art, "Find more": the main screen on Customize+ → Text art.
                Context context = ((Fragment) target).requireContext();
                Intent intent = new Intent().setClassName(context, EntryActivity.MAIN_SCREEN);
                intent.putExtra("TALLETOR", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return;
            }
            case 18:
            default: {
                // The wallpaper home's partner (AppLuck) icon: the partner page with the entry's link.
                WallpaperHomeFragment fragment = (WallpaperHomeFragment) target;
                AppLuckEntry entry = fragment.getPartnerViewModel().getEntry().getValue();
                Context context = fragment.getContext();
                if (entry == null || context == null) {
                    return;
                }
                context.startActivity(com.bralerix.ui.PartnerWebPageActivity.IntentFactory.createIntent(context, null, entry.getLink(), 0, 0));
                return;
            }
        }
    }
}
