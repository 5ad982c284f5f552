/*
 * Routes a click to one branch per action code 0 to 15, plus a default, with b cast to the type
 * that branch expects. Codes 0 and 1 hand the target and view to static helpers. Codes 2 to 15
 * drive screens, dialogs and adapters of the keyboard theme app, and any other code treats b as a
 * wallpaper preview fragment. Most branches first check b through Kotlin's Intrinsics, which
 * throws NullPointerException when it is null. A listener built with a code whose branch expects a
 * different type than b fails with ClassCastException on click.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.setup.BottomSetupDialog;
import app.setup.BottomSetupFragment;
import app.setup.SetupEventKtKt;

import ch.ClickTargetHolder;

import wallpaper.detail.preview.WallpaperPreviewFragment;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.quaberia.diy.theme.complete.DiyPartSaveActivity;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.detail.WallpaperUnlockDialog;
import com.bralerix.ui.britenix.detail.BritenixDetailActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboard.KeyboardEnabledChecker;

import app.keyboard.MiscUtils;

import launcher.ActivityLauncher;

import fj.EventReporter;
import fj.HomeListEntryType;
import fj.TrackSpecUtils;

import sticker.ui.ExitDialog;

import analytics.Analytics;

import androidx.fragment.app.DialogFragment;

import app.torrazo.TorraZoTracker;
import app.torrazo.UnlockedSetMapper;

import singular.SingularEventsKt;

import app.britenix.PreviewListAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.event.params.EventTracker;

import app.binding.KeyboardThemeCardBinding;

import ui.dialog.GeneralDialogFragment;

import tryout.TryoutViewModel;

import java.util.HashSet;

public final class m_2 implements View.OnClickListener {
    /**
     * Action code selecting the branch; the constructor takes the target first and the code
     * second.
     */
    public final int a;
    public final Object b;

    public m_2(Object target, int action) {
        this.a = action;
        this.b = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 do no checks here and pass the target and clicked view straight to static
        // handlers.
        switch (a) {
            case 0:
                e_2.a((e_2) b, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) b, view);
                return;
            case 2:
                DiyPartSaveActivity this$0 = (DiyPartSaveActivity) b;
                DiyPartSaveActivity.Companion companion = DiyPartSaveActivity.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // Buttons are told apart by view id; any id not listed is ignored.
                switch (view.getId()) {
                    case R.id.btnAction:
                        this$0.getViewModel().onActionClick();
                        TorraZoTracker.instance.reportApply(2, this$0.unlockedTypes);
                        return;
                    // btnBack closes with result false and logs an ad-unlock spec carrying the
                    // counter and the selected unlocked types, while ivBack closes with true and
                    // logs nothing.
                    case R.id.btnBack:
                        this$0.closeWithResult(false);
                        TorraZoTracker tracker = TorraZoTracker.instance;
                        HashSet<String> set = this$0.unlockedTypes;
                        Intrinsics.checkNotNullParameter(set, "unlockedSet");
                        TrackSpec trackSpec = tracker.createBaseSpec();
                        trackSpec.putExtra("unlock_list", "ad").putExtra("cnt", String.valueOf(TorraZoTracker.counter));
                        tracker.withSelectedExtras(trackSpec, set, UnlockedSetMapper.instance);
                        return;
                    case R.id.btnSaveNow:
                        // Save-now hides the footer and action button and shows the progress view
                        // before posting androidx.appcompat.widget.b_2 built with code 20. The
                        // posted work runs later from the view's message queue, after this handler
                        // returns. With no binding or keyboard view nothing is posted, but the
                        // unlock events still fire.
                        ViewBinding fa = this$0.binding;
                        Intrinsics.checkNotNull(fa);
                        LinearLayout linearLayout = ((KeyboardThemeCardBinding) fa).footer;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llBackGroup");
                        MiscUtils.hide(linearLayout);
                        ViewBinding fb = this$0.binding;
                        Intrinsics.checkNotNull(fb);
                        AppCompatButton appCompatButton = ((KeyboardThemeCardBinding) fb).button;
                        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.btnAction");
                        MiscUtils.hide(appCompatButton);
                        ViewBinding fc = this$0.binding;
                        Intrinsics.checkNotNull(fc);
                        View root = ((KeyboardThemeCardBinding) fc).contentBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.progressBar.root");
                        root.setVisibility(View.VISIBLE);
                        
                        KeyboardThemeCardBinding binding = this$0.binding;
                        if (binding != null) {
                            View keyboardView = binding.keyboardView;
                            if (keyboardView != null) {
                                keyboardView.post(new androidx.appcompat.widget.b_2(this$0, 20));
                            }
                        }
                        TorraZoTracker.instance.reportUnlockSet(2, this$0.unlockedTypes);
                        SingularEventsKt.trackCustomEvent("torrazo_unlock");
                        return;
                    case R.id.ivBack:
                        this$0.closeWithResult(true);
                        return;
                    default:
                        return;
                }
            case 3:
                CreateThemeActivity this$02 = (CreateThemeActivity) b;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.exitScreen(true);
                return;
            case 4:
                // Forwards the click to the held target view; a null target makes the click a
                // no-op.
                ClickTargetHolder holder = (ClickTargetHolder) b;
                View view2 = holder.targetView;
                if (view2 != null) {
                    view2.performClick();
                    return;
                }
                return;
            case 5:
                StickerDetailActivity this$03 = (StickerDetailActivity) b;
                StickerDetailActivity.IntentFactory intentFactory = StickerDetailActivity.companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                this$03.onViewClick(view);
                return;
            case 6:
                DialogFragment confirmDialog = (GeneralDialogFragment) b;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The dialog closes only when a positive-click callback is set and returns true; a
                // false result or no callback leaves it open.
                kotlin.jvm.functions.Function0<Boolean> positiveClick = GeneralDialogFragment.positiveClick;
                if (positiveClick != null && positiveClick.invoke().booleanValue()) {
                    confirmDialog.dismiss();
                    return;
                }
                return;
            case 7:
                BottomSetupFragment bottomSetupFragment = (BottomSetupFragment) b;
                Intrinsics.checkNotNullParameter(bottomSetupFragment, "this$0");
                // Only at setup step 1 does the click record result_step1 and dismiss; at any
                // other step it does nothing.
                int step = bottomSetupFragment.setupStep;
                if (step == 1) {
                    bottomSetupFragment.resultCode = "result_step1";
                    bottomSetupFragment.dismiss();
                    return;
                }
                return;
            case 8:
                BottomSetupDialog this$04 = (BottomSetupDialog) b;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Same rule as code 7, read from setupValue.
                int p = this$04.setupValue;
                if (p == 1) {
                    this$04.resultCode = "result_step1";
                    this$04.dismiss();
                    return;
                }
                return;
            case 9:
                ExitDialog this$05 = (ExitDialog) b;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Dismisses without state-loss checks and then finishes the hosting activity, so
                // the exit dialog closes its screen too.
                this$05.dismissAllowingStateLoss();
                this$05.requireActivity().finish();
                return;
            case 10:
                BritenixDetailActivity this$06 = (BritenixDetailActivity) b;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The popup click is tracked before the unlock is requested.
                this$06.getViewModel().trackUnlockPopup("unlock_click");
                this$06.getViewModel().unlock();
                return;
            case 11:
                PreviewListAdapter.ClickableViewHolder this$07 = (PreviewListAdapter.ClickableViewHolder) b;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                this$07.listener.invoke();
                return;
            case 12:
                MainActivity this$08 = (MainActivity) b;
                Intrinsics.checkNotNullParameter(this$08, "this$0");

                int id = view.getId();
                // Maps the tapped icon to a tab index: themeIV gives 2, wallpaperIV 1, myAppIV 3,
                // and any other id 0.
                int tab = id == R.id.themeIV ? 2 : id == R.id.wallpaperIV ? 1 : id == R.id.myAppIV ? 3 : 0;

                Intent intent = this$08.getIntent();
                // The entry type is written into the activity intent before selectTab runs, and
                // only when an intent exists.
                if (intent != null) {
                    intent.putExtra("extra_home_list_entry_type", HomeListEntryType.SWITCH_BAR);
                }
                this$08.selectTab(tab, false);

                Context appContext = this$08.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                EventTracker.EventParams bundle = TrackSpecUtils.buildInstalledBundle(appContext);
                // Tab name for the event. For example, themeIV gives tab 2 and "customize+", while
                // tab 0 falls through to "keyboard".
                String tabName = tab != 1 ? tab != 2 ? tab != 3 ? tab != 4 ? "keyboard" : "shareit" : "my download" : "customize+" : "wallpaper";
                bundle.put("tab", tabName);
                Analytics.logEvent(this$08.getApplicationContext(), "main_page", "tab_click", bundle);
                return;
            case 13:
                // Unlike the other activity branches, this one has no null check, so a null target
                // fails at finish().
                AboutActivity this$09 = (AboutActivity) b;
                this$09.finish();
                return;
            case 14:
                ThemeDetailStyle2Activity this$010 = (ThemeDetailStyle2Activity) b;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                this$010.finish();
                return;
            case 15:
                TryoutKeyboardActivity this$011 = (TryoutKeyboardActivity) b;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // When the keyboard still needs setup, the setup screen is launched with an event
                // bundle; otherwise only the theme status is refreshed.
                if (KeyboardEnabledChecker.isSetupRequired(this$011)) {
                    String source = this$011.source;
                    String trackThemeName = this$011.getTrackThemeName();
                    String key = this$011.getTrackKey();
                    int i2 = this$011.tryoutType;
                    // Entry names by preview type: 5 diy, 9 cool_font, 11 sticker, 13 textface, 16
                    // britenix, 17 talletor, 18 quote, and any other keyboard.
                    String entry = i2 != 5 ? i2 != 9 ? i2 != 11 ? i2 != 13 ? (i2 == 16 ? "britenix" : i2 == 17 ? "talletor" : i2 == 18 ? "quote" : "keyboard") : "textface" : "sticker" : "cool_font" : "diy";
                    // The bundle is tagged with page rs_preview_page, stored under extra_bundle
                    // and launched through the activity's setupLauncher.
                    Bundle buildEventBundle = SetupEventKtKt.buildEventBundle(source, trackThemeName, key, entry, "rs_preview_page");
                    Intent intent2 = new Intent(this$011, SetupKeyboardActivity.class);
                    intent2.putExtra("extra_bundle", buildEventBundle);
                    ActivityLauncher.launch(this$011.setupLauncher, intent2);
                } else {
                    this$011.refreshThemeStatus();
                }
                // Tracking runs on both paths. Types 1, 3 and 9 report through the view model, and
                // every other type reports theme_apply_page with the IME setup state as n. For
                // example, type 9 tracks via the view model and, if setup is needed, launches it
                // with entry cool_font.
                int i3 = this$011.tryoutType;
                if (i3 == 1 || i3 == 3 || i3 == 9) {
                    TryoutViewModel tryoutViewModel = this$011.getTryoutViewModel();
                    Intent intent3 = this$011.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent3, "intent");
                    tryoutViewModel.trackPreviewPage(intent3, "activate_click");
                } else {
                    // This path takes its context from App rather than from the activity.
                    Context context = App.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                    EventTracker.EventParams bundle2 = TrackSpecUtils.buildInstalledBundle(context);
                    bundle2.put("name", this$011.getTrackThemeName());
                    bundle2.put("key", this$011.getTrackKey());
                    bundle2.put("n", String.valueOf(SetupEventKtKt.getImeSetupState(this$011)));
                    bundle2.put("source", this$011.source);
                    EventReporter.reportEvent("theme_apply_page", "activate_click", bundle2);
                }
                return;
            default:
                // Any code outside 0 to 15 lands here.
                WallpaperPreviewFragment this$012 = (WallpaperPreviewFragment) b;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // The unlock dialog is shown only when a current wallpaper exists, read again for
                // the dialog arguments. The click and show events are reported only after it is
                // shown.
                if (this$012.getWallpaperViewModel().getCurrentWallpaper() != null) {
                    Wallpaper head = this$012.getWallpaperViewModel().getCurrentWallpaper();
                    Bundle bsl = new Bundle();
                    bsl.putParcelable("extra_wallpaper", head);
                    bsl.putBoolean("extra_hide_nav_bar", false);
                    WallpaperUnlockDialog dialog = new WallpaperUnlockDialog();
                    dialog.setArguments(bsl);
                    FragmentManager childFragmentManager = this$012.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "parentFragmentManager");
                    dialog.showDialog(childFragmentManager, "unlock");

                    this$012.getWallpaperViewModel().reportClickEvent(this$012.getArguments(), "unlock_click");
                    this$012.getWallpaperViewModel().reportDialogEvent(this$012.getArguments(), "show");
                    return;
                }
                return;
        }
    }
}
