/*
 * One click listener serves many unrelated buttons: the integer kind passed to the constructor
 * picks a branch, and that branch casts the stored target to the type it expects and acts on it.
 * Branches hand clicks to static handlers, animate a search view closed, pass a finished custom
 * theme to a completion screen through a shared object cache, close screens and dialogs, and open
 * the main screen from a wallpaper preview. The kind must match the target's type, or the cast
 * fails with ClassCastException only when the click happens. Any kind outside 0 to 15 runs the
 * wallpaper preview branch.
 */
package com.applovin.impl.adview.activity.b;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import renamed.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.r_2;
import renamed.material.search.SearchView;
import com.google.android.material.search.l_2;
import com.quaberia.diy.theme.complete.TorraZoCompleteActivity;
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.britenix.detail.BritenixDetailActivity;
import com.bralerix.ui.main.MainActivity;

import app.torrazo.TorraZoTracker;
import app.torrazo.TrackExtras;
import app.cache.ObjectCache;
import app.state.DetailExitState;
import app.setup.BottomSetupDialog;
import app.setup.BottomSetupFragment;
import app.britenix.BritenixPreviewDialog;
import theme.create.CreateThemeViewModel;
import ui.dialog.GeneralDialogFragment;
import wallpaper.detail.preview.WallpaperPreviewFragment;
import preview.DiyPreviewFragment;
import kotlin.jvm.functions.Function0;
import util.ThemeUtils;
import fj.HomeListEntryType;
import loading.LoadingPanel;

import java.util.Objects;

/**
 * Click listener that runs one of several handlers, chosen by {@link #a}, on the target {@link #b}.
 */
public final class h_2 implements View.OnClickListener {

    /* Index of the handler to run. */
    public final int a;

    /* Object the handler works on. */
    public final Object b;

    /**
     * Arguments come as (target, kind) but are stored as a = kind and b = target. Neither is
     * checked here, so a wrong pairing shows up only on the first click.
     */
    public h_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 10 uses this flag. It starts at 0, so that dialog stays open unless its
        // callback sets the flag to 1.
        int dismissFlag = 0;
        // Every case returns. The default branch catches any value other than 0 to 15, negative
        // numbers included, so kind 99 is handled as a wallpaper preview click.
        switch (this.a) {
            // Kinds 0 to 3 hand the target to a static method on the target's own class. Kinds 0,
            // 1 and 3 also pass the clicked view.
            case 0:
                a_2.f((a_2) this.b, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.b, view);
                return;
            case 2:
                StyledPlayerControlView.a((StyledPlayerControlView) this.b);
                return;
            case 3:
                r_2.a((r_2) this.b, view);
                return;
            case 4:
                SearchView searchView = (SearchView) this.b;
                // The view collapses only when it is neither hidden nor hiding. A second click
                // while the hide animation runs does nothing and does not restart it.
                if (!searchView.y.equals(SearchView.b_2.HIDDEN) && !searchView.y.equals(SearchView.b_2.HIDING)) {
                    com.google.android.material.search.m_2 animationHelper = searchView.o;
                    // Which animator set is built depends on whether the helper's m field is set.
                    // Both paths first call a.b() when a.c() is true, then attach their listener
                    // before start().
                    if (animationHelper.m != null) {
                        if (animationHelper.a.c()) {
                            animationHelper.a.b();
                        }
                        AnimatorSet animatorSet = animationHelper.c(false);
                        animatorSet.addListener(new com.google.android.material.search.j_2(animationHelper));
                        animatorSet.start();
                    } else {
                        if (animationHelper.a.c()) {
                            animationHelper.a.b();
                        }
                        AnimatorSet animatorSet = animationHelper.g(false);
                        animatorSet.addListener(new l_2(animationHelper));
                        animatorSet.start();
                    }
                    // The accessibility modal state is cleared as soon as the animation starts,
                    // not when it ends.
                    searchView.setModalForAccessibility(false);
                    return;
                }
                return;
            case 5:
                CreateThemeActivity createThemeActivity = (CreateThemeActivity) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createThemeActivity, "this$0");
                CreateThemeViewModel viewModel = createThemeActivity.getViewModel();
                TrackSpec track = createThemeActivity.trackSpec;
                // A null view model throws NullPointerException here, before any state is copied
                // into completeTheme.
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(track, "track");
                // The theme, track, source bitmap, blurred bitmap and lock group are all copied
                // into the shared completeTheme before it is handed off.
                viewModel.completeTheme.setTheme(viewModel.customTheme);
                viewModel.completeTheme.setTrack(track);
                viewModel.completeTheme.setImageBitmap(viewModel.blurSourceBitmap);
                viewModel.completeTheme.setAdjustImageBitmap(viewModel.blurredBitmap);
                viewModel.completeTheme.setLockGroup(viewModel.lockGroup);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "DEV");
                DiyCompleteTheme diyCompleteTheme = viewModel.completeTheme;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diyCompleteTheme, "complete");
                Intent intent = new Intent(createThemeActivity, TorraZoCompleteActivity.class);
                // The intent carries no extras. The theme travels through the process-wide cache
                // under "key_custom_theme", and it is stored before the activity is started.
                ObjectCache.cache.put("key_custom_theme", diyCompleteTheme);
                ThemeUtils.startActivity(createThemeActivity, intent);
                TorraZoTracker torraZoTracker = TorraZoTracker.instance;
                TrackSpec createBaseSpec = torraZoTracker.createBaseSpec();
                torraZoTracker.withTabExtras(createBaseSpec, new TrackExtras(createBaseSpec));
                return;
            case 6:
                LoadingPanel loadingPanel = (LoadingPanel) this.b;
                // The progress view is hidden on every click, whether or not the panel is visible.
                loadingPanel.progressView.setVisibility(View.GONE);
                // The progress view was already hidden above. The rest of the work is posted to
                // the container's message queue, so it runs after this click returns, and only
                // when the panel is visible.
                if (loadingPanel.visible) {
                    loadingPanel.container.post(new androidx.appcompat.widget.b_2(loadingPanel, 24));
                    return;
                }
                return;
            case 7:
                LanguageChooserActivity languageChooserActivity = (LanguageChooserActivity) this.b;
                languageChooserActivity.onBackPressed();
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.b;
                settingsActivity.onBackPressed();
                return;
            case 9:
                StickerDetailActivity stickerDetailActivity = (StickerDetailActivity) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerDetailActivity, "this$0");
                // The exit state is shown while the activity is still alive, before finish() is
                // called.
                DetailExitState.INSTANCE.show(stickerDetailActivity);
                stickerDetailActivity.finish();
                return;
            case 10:
                GeneralDialogFragment generalDialogFragment = (GeneralDialogFragment) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generalDialogFragment, "this$0");
                Function0<Boolean> callback = GeneralDialogFragment.negativeClick;
                // negativeClick is a static field shared by every GeneralDialogFragment. A null
                // callback, or one that returns false, leaves the dialog open; a callback that
                // returns true sets the flag to 1 and the dialog is dismissed.
                if (callback != null && callback.invoke().booleanValue()) {
                    dismissFlag = 1;
                }
                if (dismissFlag != 0) {
                    generalDialogFragment.dismiss();
                    return;
                }
                return;
            case 11:
                BottomSetupFragment bottomSetupFragment = (BottomSetupFragment) this.b;
                BottomSetupFragment.Companion companion = BottomSetupFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSetupFragment, "this$0");
                int step = bottomSetupFragment.setupStep;
                // Only step 2 records "result_step2" and dismisses. With setupStep 1 the click is
                // ignored and the fragment stays open.
                if (step == 2) {
                    bottomSetupFragment.resultCode = "result_step2";
                    bottomSetupFragment.dismiss();
                    return;
                }
                return;
            case 12:
                BottomSetupDialog bottomSetupDialog = (BottomSetupDialog) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSetupDialog, "this$0");
                int setupValue = bottomSetupDialog.setupValue;
                // Same rule as the fragment above: setupValue 2 stores "result_step2" and
                // dismisses, and any other value leaves the dialog open.
                if (setupValue == 2) {
                    bottomSetupDialog.resultCode = "result_step2";
                    bottomSetupDialog.dismiss();
                    return;
                }
                return;
            case 13:
                BritenixDetailActivity britenixDetailActivity = (BritenixDetailActivity) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(britenixDetailActivity, "this$0");
                // The event is logged before applyBritenix(), so it is recorded even if applying
                // throws.
                britenixDetailActivity.getViewModel().trackDetailEvent("apply_click");
                britenixDetailActivity.applyBritenix();
                return;
            case 14:
                BritenixPreviewDialog britenixPreviewDialog = (BritenixPreviewDialog) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(britenixPreviewDialog, "this$0");
                // The state-loss variant lets the dismissal go through even after the host has
                // saved its instance state, which the plain dismiss would reject.
                britenixPreviewDialog.dismissAllowingStateLoss();
                return;
            case 15:
                DiyPreviewFragment diyPreviewFragment = (DiyPreviewFragment) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diyPreviewFragment, "this$0");
                diyPreviewFragment.refresh();
                return;
            default:
                WallpaperPreviewFragment wallpaperPreviewFragment = (WallpaperPreviewFragment) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperPreviewFragment, "this$0");
                Context activity = wallpaperPreviewFragment.getActivity();
                // getActivity() is null once the fragment is detached. The click is then ignored,
                // with no navigation and no tracking.
                if (activity == null) {
                    return;
                }
                Intent mainIntent = new Intent(activity, MainActivity.class);
                mainIntent.putExtra("extra_main_tab", 1);
                // These extras open main tab 1 with entry type JUMP_TAG. The wallpaper type is
                // added only when a vertical wallpaper is loaded, so a null wallpaper just omits
                // that extra.
                mainIntent.putExtra("extra_home_list_entry_type", HomeListEntryType.JUMP_TAG);
                Wallpaper wallpaper = wallpaperPreviewFragment.getWallpaperViewModel().getVerticalWallpaper();
                if (wallpaper != null) {
                    mainIntent.putExtra("extra_wallpaper_type", wallpaper.getType());
                }
                // The main screen starts first, then the host activity finishes, then the click is
                // tracked with the fragment's arguments.
                activity.startActivity(mainIntent);
                wallpaperPreviewFragment.finishHostActivity(true);
                wallpaperPreviewFragment.getWallpaperViewModel().track(wallpaperPreviewFragment.getArguments(), "click");
                return;
        }
    }
}
