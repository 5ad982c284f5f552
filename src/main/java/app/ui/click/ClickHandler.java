/*
 * One click listener class serves many screens: the action index chooses a branch, and that branch
 * casts the target to the type it expects. An action paired with the wrong target type throws
 * ClassCastException only when the view is clicked. The branches dismiss dialogs, finish
 * activities, invoke callbacks, post LiveData values, log events or toggle edit mode.
 */
package app.ui.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.quaberia.diy.theme.crop.ImageCropActivity;
import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.event.app.AppEventLogger;
import android.app.Activity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.detail.WallpaperUnlockDialog;
import com.bralerix.ui.britenix.detail.BritenixDetailActivity;
import com.bralerix.ui.push.PushActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
import com.bralerix.ui.themes.download.recommend.sticker.RecommendStickerActivity;

import kotlin.jvm.functions.Function1;

import fj.EventReporter;

import sharing.TrackerParams;

import app.binding.TabPagerBinding2;
import app.ui.click.ApplyCropCoroutineKt;
import dialog.SimpleDialogFragment;
import item.ClickableItem;
import page.ContentPage;
import app.tabs.MinePageFragment;
import app.zalnovex.HomeKeyboardFragment;
import app.exchange.AppExchangeDialog;
import app.setup.BottomSetupFragment;
import app.unlock2.UnlockSheetFragment;
import util.KeyboardUtils;
import app.wallpaper.WallpaperPreviewHolder;

import theme.holders.ApplySucceedHolder;
import theme.holders.ContentView;

/* Shared click listener; the action index selects which target handler runs. */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The action must match the target type the switch in onClick casts to; indexes outside 0–18
     * go to the default branch.
     */
    public ClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImageCropActivity imageCropActivity = (ImageCropActivity) this.target;
                Bitmap bitmap = imageCropActivity.binding.cropBorder.getBitmap();
                ImageCropViewModel viewModel = imageCropActivity.getViewModel();
                Context applicationContext = imageCropActivity.getApplicationContext();
                // With no cropped bitmap, a null URI is posted so observers learn the crop
                // produced nothing; otherwise the bitmap goes to the coroutine helper along with
                // the application context.
                if (bitmap == null) {
                    viewModel.uriLiveData.setValue(null);
                    return;
                }
                ApplyCropCoroutineKt.apply(viewModel, applicationContext, bitmap);
                return;
            case 1:
                ((ClickableItem) this.target).refresh();
                return;
            case 2:
                LanguageChooserActivity languageChooserActivity = (LanguageChooserActivity) this.target;
                CharSequence text = languageChooserActivity.searchInput.getText();
                // Non-empty text runs the search and clears the field. Empty text closes search:
                // VISIBLE restores the default and result layouts, and GONE hides the search layout.
                if (text != null && text.length() > 0) {
                    languageChooserActivity.search(text);
                    languageChooserActivity.searchInput.setText("");
                } else {
                    KeyboardUtils.hideKeyboard(languageChooserActivity);
                    languageChooserActivity.defaultLayout.setVisibility(View.VISIBLE);
                    languageChooserActivity.searchLayout.setVisibility(View.GONE);
                    languageChooserActivity.resultLayout.setVisibility(View.VISIBLE);
                }
                // The close event is logged after both branches, whether a search ran or the
                // search was closed.
                AppEventLogger.logEvent("language", "search_close", "click", null);
                return;
            case 3:
                ApplySucceedItem applySucceedItem = (ApplySucceedItem) this.target;
                ApplySucceedHolder.Factory factory = ApplySucceedHolder.Companion.getFACTORY();
                applySucceedItem.getOnClick().invoke();
                return;
            case 4:
                WallpaperUnlockDialog wallpaperUnlockDialog = (WallpaperUnlockDialog) this.target;
                Boolean value = wallpaperUnlockDialog.getViewModel().unlockedLiveData.getValue();
                // A null unlocked value counts as locked.
                if (value != null ? value.booleanValue() : false) {
                    // dismissLiveData is set before dismiss, so observers see the flag while the
                    // dialog is closing.
                    wallpaperUnlockDialog.getViewModel().dismissLiveData.setValue(Boolean.TRUE);
                    wallpaperUnlockDialog.dismiss();
                    return;
                }
                // A locked wallpaper only posts an unlock request, and the dialog stays open.
                wallpaperUnlockDialog.getViewModel().unlockLiveData.setValue(Boolean.TRUE);
                return;
            case 5:
                WallpaperPreviewHolder wallpaperPreviewHolder = (WallpaperPreviewHolder) this.target;
                wallpaperPreviewHolder.onApplyClick.invoke();
                return;
            case 6:
                AppExchangeDialog appExchangeDialog = (AppExchangeDialog) this.target;
                // The "later" choice is reported, with the dialog's own event parameters, before
                // the dialog is dismissed.
                EventReporter.reportEvent("app_exchange", "later_click", appExchangeDialog.buildEventParams());
                appExchangeDialog.dismiss();
                return;
            case 7:
                DialogFragment simpleDialogFragment = (SimpleDialogFragment) this.target;
                // dismissAllowingStateLoss also works after the host's state has been saved.
                simpleDialogFragment.dismissAllowingStateLoss();
                return;
            case 8:
                BottomSetupFragment bottomSetupFragment = (BottomSetupFragment) this.target;
                bottomSetupFragment.dismiss();
                return;
            case 9:
                BritenixDetailActivity britenixDetailActivity = (BritenixDetailActivity) this.target;
                // Opens the platform share flow with the theme_share_content text.
                TrackerParams.share(britenixDetailActivity, britenixDetailActivity.getString(R.string.theme_share_content));
                return;
            case 10:
                Fragment homeKeyboardFragment = (HomeKeyboardFragment) this.target;
                AppSettingsActivity.Starter starter = AppSettingsActivity.starter;
                // requireActivity throws if the fragment is no longer attached.
                FragmentActivity requireActivity = homeKeyboardFragment.requireActivity();
                starter.start(requireActivity);
                return;
            case 11:
                MinePageFragment minePageFragment = (MinePageFragment) this.target;
                // Nothing happens while no child page is shown.
                if (minePageFragment.currentFragment != null) {
                    // A title equal to the menu_edit string means edit mode is off, so this click
                    // turns it on; any other title turns it off. pageVisible serves as the
                    // edit-mode flag passed to setEditMode.
                    if (((TabPagerBinding2) minePageFragment.binding).titleText.getText().toString().equals(minePageFragment.getString(R.string.menu_edit))) {
                        minePageFragment.pageVisible = true;
                        String pageType = minePageFragment.getPageType();
                        // The edit click is logged only when the page type is non-empty.
                        if (!TextUtils.isEmpty(pageType)) {
                            minePageFragment.getContext();
                            AppEventLogger.logEvent("download_edit", pageType, "click", null);
                        }
                    } else {
                        minePageFragment.pageVisible = false;
                    }
                    minePageFragment.setEditMode(minePageFragment.pageVisible);
                    return;
                }
                return;
            case 12:
                PushActivity pushActivity = (PushActivity) this.target;
                pushActivity.handlePush();
                return;
            case 13:
                Activity baseActivity = (AppSettingsActivity) this.target;
                baseActivity.finish();
                return;
            case 14:
                ContentPage contentPage = (ContentPage) this.target;
                contentPage.refresh();
                return;
            case 15:
                Activity baseActivity2 = (ThemeDownloadActivity) this.target;
                baseActivity2.finish();
                return;
            case 16:
                Activity baseActivity3 = (RecommendStickerActivity) this.target;
                baseActivity3.finish();
                return;
            case 17:
                Function1 function1 = (Function1) this.target;
                // The callback is always invoked with TRUE.
                function1.invoke(Boolean.TRUE);
                return;
            case 18:
                UnlockSheetFragment unlockSheetFragment = (UnlockSheetFragment) this.target;
                ContentView contentView = unlockSheetFragment.presenter;
                // Each presenter call is null-checked on its own, and the sheet is dismissed even
                // when there is no presenter.
                if (contentView != null) {
                    contentView.showError();
                }
                ContentView contentView2 = unlockSheetFragment.presenter;
                if (contentView2 != null) {
                    contentView2.showMessage("apply_click");
                }
                unlockSheetFragment.dismissAllowingStateLoss();
                return;
            default:
                com.vungle.ads.b_2.f((com.vungle.ads.b_2) this.target, view);
                return;
        }
    }
}
