/*
 * Routes one click listener to one of many unrelated handlers. The constructor pairs an integer
 * selector with a receiver object, and onClick switches on the selector, casts the receiver to the
 * type that branch expects and runs that branch's action. The branches reset a player's track
 * choice, expand a search view, clear a text field, play keyboard preview sounds and effects, and
 * open or close various screens. Nothing checks that the selector and receiver match, so a wrong
 * pairing only fails, with a ClassCastException, when the view is clicked.
 */
package com.applovin.impl.a.a.b.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.f;
import androidx.fragment.app.FragmentActivity;

import renamed.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.internal.x_2;
import renamed.material.search.SearchView;
import com.google.android.material.search.m_2;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.dialog.appexchange.AppContent;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.themes.detail.ThemeDetailHelperKt;

import app.torrazo.TorraZoTracker;
import app.setup.BottomSetupFragment;
import app.zalnovex.HomeKeyboardFragment;
import app.exchange.AppExchangeDialog;
import ui.wallpaper.list.WallpaperHomeFragment;
import theme.download.ThemeDownloadViewModel;
import util.ThemeUtils;
import fj.EventReporter;
import fj.TrackSpecUtils;
import effect.FeatureFlags;
import sound.SoundPlayer;

import java.io.FileInputStream;
import java.util.Objects;

import k6.k_2;

import m4.j1_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state beyond its two final fields, so every click with the same instance runs the same
 * branch on the same receiver.
 */
public final class d_2 implements View.OnClickListener {

    // Selects which click handler runs.
    public final int a;
    // Receiver of the selected handler.
    public final Object b;

    /**
     * Takes the receiver first and the selector second, the reverse of the field order, and
     * validates neither.
     */
    public d_2(Object obj, int type) {
        this.a = type;
        this.b = obj;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.a) {
            case 0:
                c.a((c) this.b, view);
                return;
            case 1:
                StyledPlayerControlView.a_2 selectionAdapter = (StyledPlayerControlView.a_2) this.b;
                j1_2 player = selectionAdapter.this$0$.v0;
                // Does nothing unless the player is set and its l(29) check passes, and in that
                // case the popup also stays open.
                if (player != null && player.l(29)) {
                    k_2 parameters = selectionAdapter.this$0$.v0.p();
                    j1_2 currentPlayer = selectionAdapter.this$0$.v0;
                    // Rebuilds the player's current parameters rather than creating new ones, so
                    // any setting that b(1) and h(1) do not touch carries over.
                    currentPlayer.f(parameters.a().b(1).h(1).a());
                    StyledPlayerControlView styledPlayerControlView = selectionAdapter.this$0$;
                    String string = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    StyledPlayerControlView.g_2 settingsAdapter = styledPlayerControlView.f;
                    // Slot 1 of the settings adapter's string array receives the localized auto
                    // label before the popup is dismissed.
                    settingsAdapter.b[1] = string;
                    selectionAdapter.this$0$.k.dismiss();
                    return;
                }
                return;
            case 2:
                SearchView searchView = (SearchView) this.b;
                // Both state checks skip the branch while the view is already shown or is still
                // showing, so repeated clicks do not restart the transition.
                if (!searchView.y.equals(SearchView.b_2.SHOWN)) {
                    SearchView.b_2 currentState = searchView.y;
                    SearchView.b_2 showing = SearchView.b_2.SHOWING;
                    if (!currentState.equals(showing)) {
                        m_2 helper = searchView.o;
                        // When helper.m is set, its menu resource and text are copied into the
                        // expanded view before it appears; otherwise the else path shows the view
                        // without that copy.
                        if (helper.m != null) {
                            if (helper.a.c()) {
                                helper.a.d();
                            }
                            helper.a.setTransitionState(showing);
                            // Clearing first stops items from an earlier inflation from piling up
                            // when the menu is inflated again below.
                            Menu menu = helper.g.getMenu();
                            if (menu != null) {
                                menu.clear();
                            }
                            // The menu is inflated only when a resource id other than -1 is set
                            // and the u flag is true; in every other case the toolbar is hidden.
                            if (helper.m.getMenuResId() != -1 && helper.a.u) {
                                helper.g.inflateMenu(helper.m.getMenuResId());
                                ViewGroup menuView = x_2.a(helper.g);
                                if (menuView != null) {
                                    // Each inflated menu item is made non-clickable and
                                    // non-focusable, so the copied menu is shown but cannot take
                                    // touches or focus.
                                    for (int index = 0; index < menuView.getChildCount(); index++) {
                                        View child = menuView.getChildAt(index);
                                        child.setClickable(false);
                                        child.setFocusable(false);
                                        child.setFocusableInTouchMode(false);
                                    }
                                }
                                helper.g.setVisibility(View.VISIBLE);
                            } else {
                                helper.g.setVisibility(View.GONE);
                            }
                            helper.i.setText(helper.m.getText());
                            EditText queryText = helper.i;
                            // Puts the cursor after the copied text; for example, text of length 5
                            // gives a selection at 5.
                            queryText.setSelection(queryText.getText().length());
                            // Hidden with INVISIBLE so it keeps its layout space. The posted
                            // runnable then runs on a later main-thread pass.
                            helper.c.setVisibility(View.INVISIBLE);
                            helper.c.post(new androidx.appcompat.app.b_2(helper, 18));
                        } else {
                            if (helper.a.c()) {
                                View animatedSearchView = helper.a;
                                // Runs only when a.c() holds, and the runnable is queued on that
                                // same view to run 150 ms later.
                                animatedSearchView.postDelayed(new f(animatedSearchView, 17), 150L);
                            }
                            helper.c.setVisibility(View.INVISIBLE);
                            helper.c.post(new androidx.camera.core.impl.m_2(helper, 17));
                        }
                        // Reached on both paths, once the show has been started.
                        searchView.setModalForAccessibility(true);
                    }
                }
                return;
            case 3:
                com.google.android.material.textfield.d_2 clearTextDelegate = (com.google.android.material.textfield.d_2) this.b;
                EditText editText = clearTextDelegate.i;
                // A null edit text makes the click a no-op, and q() is skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clears the existing Editable in place rather than setting new text, and
                        // q() runs only after the text is empty.
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 4:
                KeyboardViewLayout keyboardViewLayout = (KeyboardViewLayout) this.b;
                Intrinsics.checkNotNullParameter(keyboardViewLayout, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                int viewId = view.getId();
                // A click on the root view, or any click while type is 1, produces no sound and no
                // effect.
                if (!(viewId == R.id.kbRootView || keyboardViewLayout.type == 1)) {
                    // The sound is chosen by the clicked view's id and plays even when no effect
                    // item is set.
                    SoundPlayer.getInstance().play(viewId);
                    ButtonEffectItem buttonEffectItem = keyboardViewLayout.currentButtonEffect;
                    if (buttonEffectItem != null) {
                        try {
                            str = buttonEffectItem.getCurrentImagePath();
                            Intrinsics.checkNotNullExpressionValue(str, "item.currentImagePath");
                            if (!TextUtils.isEmpty(str)) {
                                // Try-with-resources closes the stream after decoding, even when
                                // showEffect throws; an empty path skips both the opening and the
                                // effect.
                                try (FileInputStream imageStream = new FileInputStream(str)) {
                                    FeatureFlags.showEffect(keyboardViewLayout.binding.relativePanel, buttonEffectItem.effectType, BitmapFactory.decodeStream(imageStream), view);
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ((LanguageChooserActivity.LanguageViewHolder) this.b).toggleView.performClick();
                return;
            case 6:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.b;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                wallpaperDetailActivity.finish();
                return;
            case 7:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.b;
                // A null callback makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 8:
                AppExchangeDialog appExchangeDialog = (AppExchangeDialog) this.b;
                AppExchangeDialog.Companion companion = AppExchangeDialog.companion;
                Intrinsics.checkNotNullParameter(appExchangeDialog, "this$0");
                // The event is reported before the activity check, so it is logged even when the
                // dialog has no activity and nothing opens.
                EventReporter.reportEvent("app_exchange", "get_click", appExchangeDialog.buildEventParams());
                Context context = appExchangeDialog.getActivity();
                if (context != null) {
                    AppContent content = appExchangeDialog.getContent();
                    // Whether the content or its URL is null, the fallback below is used and the
                    // intent is still built and sent.
                    if (content == null || (str = content.getGpUrl()) == null) {
                        str = "";
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    // Because the intent is limited to one package, a device without that package
                    // throws ActivityNotFoundException, which is caught so that the click simply
                    // does nothing.
                    intent.setPackage("com.android.vending");
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                BottomSetupFragment bottomSetupFragment = (BottomSetupFragment) this.b;
                Intrinsics.checkNotNullParameter(bottomSetupFragment, "this$0");
                bottomSetupFragment.dismiss();
                return;
            case 10:
                HomeKeyboardFragment homeKeyboardFragment = (HomeKeyboardFragment) this.b;
                Intrinsics.checkNotNullParameter(homeKeyboardFragment, "this$0");
                CreateThemeActivity.IntentLauncher intentLauncher = CreateThemeActivity.launcher;
                FragmentActivity requireActivity = homeKeyboardFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Builds the create-theme intent from the current activity with a spec made from
                // the label Home and false as the last argument, then starts it through the
                // fragment.
                ThemeUtils.startIntent(homeKeyboardFragment, intentLauncher.createIntent(requireActivity, TorraZoTracker.createSpec("Home"), false));
                return;
            case 11:
                WallpaperHomeFragment wallpaperHomeFragment = (WallpaperHomeFragment) this.b;
                Intrinsics.checkNotNullParameter(wallpaperHomeFragment, "this$0");
                AppSettingsActivity.Starter starter = AppSettingsActivity.starter;
                FragmentActivity requireActivity2 = wallpaperHomeFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                // requireActivity throws if the fragment is not attached, so this click assumes
                // the fragment is on screen.
                starter.start(requireActivity2);
                return;
            case 12:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) this.b;
                Intrinsics.checkNotNullParameter(themeDownloadActivity, "this$0");
                // Theme loading for the current theme id runs before the tryout intent is built.
                ThemeDetailHelperKt.loadThemeForPackage(themeDownloadActivity.getViewModel().getThemeId());
                String themePackageName = themeDownloadActivity.getViewModel().getThemeId();
                String themeSource = themeDownloadActivity.getViewModel().getSource();
                Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");
                Intrinsics.checkNotNullParameter(themeSource, "source");
                Intent tryoutIntent = new Intent(themeDownloadActivity, TryoutKeyboardActivity.class);
                // The extras carry tryout type 3, the theme id under the package-name key and the
                // source, alongside the view model's track spec.
                tryoutIntent.putExtra("key_tryout_type", 3);
                tryoutIntent.putExtra("key_package_name", themePackageName);
                tryoutIntent.putExtra("key_source", themeSource);
                ThemeDownloadViewModel viewModel = themeDownloadActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                TrackSpecUtils.putTrackSpec(tryoutIntent, viewModel.getTrackSpec());
                // The tryout screen is started and the apply_click event is tracked before
                // finish(), so this download screen closes behind the tryout screen.
                themeDownloadActivity.startActivity(tryoutIntent);
                themeDownloadActivity.getViewModel().trackDownload("apply_click");
                themeDownloadActivity.finish();
                return;
            default:
                // Any selector other than 0 to 12 lands here and casts the receiver to this type,
                // so an unknown selector paired with a different receiver throws
                // ClassCastException.
                com.vungle.ads.b_2.d((com.vungle.ads.b_2) this.b, view);
                return;
        }
    }
}
