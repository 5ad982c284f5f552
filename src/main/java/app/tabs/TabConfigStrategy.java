/*
 * Gives each tab of a MinePageFragment's pager a custom view titled after the page at that
 * position. The title depends on the fragment type in the adapter's list. Theme, wallpaper,
 * sticker, DIY, ZalleRio, TalleTor, sound and text-face pages each have a string resource, and any
 * other type falls back to the theme title. The adapter must be set before tabs are configured, or
 * an uninitialized-property exception is thrown.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.cool.dark.girl.R;

import app.keyboard.TabUtils;

import sticker.ui.DiyFragment;
import sticker.ui.ThemeFragment;
import sticker.ui.StickerFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import ui.wallpaper.WallpaperManageFragment;
import talletor.management.TalleTorManagementFragment;
import sound.category.SoundGroupFragment;
import textface.TextFaceFragment2;
import zallerio.ZalleRioFragment2;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MinePageFragment host;

    public TabConfigStrategy(MinePageFragment host) {
        this.host = host;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MinePageFragment pageFragment = this.host;
        Intrinsics.checkNotNullParameter(pageFragment, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached, so tabs
        // must be configured while it is.
        FragmentActivity activity = pageFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

        MineFragmentAdapter adapter = pageFragment.fragmentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPagerAdapter");
            // This line is never reached because the previous call always throws; it only marks
            // that the branch does not continue.
            throw null;
        }
        // position indexes the adapter's fragment list, so a position beyond its size makes get
        // throw IndexOutOfBoundsException.
        Fragment fragment = adapter.fragments.get(position);
        String title;
        if (fragment instanceof ThemeFragment) {
            // Titles are read through the adapter's own fragment reference, not through the page
            // fragment.
            title = adapter.fragment.getString(R.string.title_theme);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_theme)");
        } else if (fragment instanceof WallpaperManageFragment) {
            title = adapter.fragment.getString(R.string.wallpaper_text);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.wallpaper_text)");
        } else if (fragment instanceof StickerFragment) {
            title = adapter.fragment.getString(R.string.title_sticker_store);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_sticker_store)");
        } else if (fragment instanceof DiyFragment) {
            title = adapter.fragment.getString(R.string.group_name_custom);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.group_name_custom)");
        } else if (fragment instanceof ZalleRioFragment2) {
            title = adapter.fragment.getString(R.string.title_zallerio);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_zallerio)");
        } else if (fragment instanceof TalleTorManagementFragment) {
            title = adapter.fragment.getString(R.string.title_talletor);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_talletor)");
        } else if (fragment instanceof SoundGroupFragment) {
            title = adapter.fragment.getString(R.string.title_sound);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_sound)");
        } else if (fragment instanceof TextFaceFragment2) {
            title = adapter.fragment.getString(R.string.title_emotion);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            fragment.g\u2026.title_emotion)\n        }");
        } else {
            // Unknown page types get the theme title instead of failing.
            title = adapter.fragment.getString(R.string.title_theme);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            fragment.g\u2026ng.title_theme)\n        }");
        }
        Pair<Float, Float> textSizePair = TabUtils.INSTANCE.getTabTextSizePair();
        tab.setCustomView(TabUtils.createTabView(activity, title));
    }
}
