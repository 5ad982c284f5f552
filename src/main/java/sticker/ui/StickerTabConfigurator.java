/*
 * Builds the custom view for each tab of the sticker store's TabLayout. It inflates a tab item
 * layout, takes the title from the type of the fragment at that position in the host's pager
 * adapter, and takes the icon from the position alone. Required child views are checked the way
 * generated view-binding code does, so a layout without the icon or title view fails with an
 * exception naming the missing id. The host's pager adapter must be set before tabs are
 * configured, or an uninitialized-property exception is thrown.
 */
package sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.cool.dark.girl.R;

import app.britenix.feed.BritenixListFragment;
import app.zallerio.ZalleRioFragment;
import sound.category.LocalSoundHomeFragment;
import sound.category.SoundListFragment;
import sticker.list.StickerListFragment;
import app.textface.TextFaceFragment;

public final class StickerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final StickerStoreFragment host;

    public StickerTabConfigurator(StickerStoreFragment stickerStoreFragment) {
        this.host = stickerStoreFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        StickerStoreFragment stickerStoreFragment = this.host;
        StickerStoreFragment.TabIconHelper tabIconHelper = StickerStoreFragment.tabIconHelper;
        // Throws at once if the host fragment is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerStoreFragment, "this$0");
        // Inflated without attaching to tab.view; the tab takes the view later through
        // setCustomView.
        View inflate = LayoutInflater.from(stickerStoreFragment.getContext()).inflate(R.layout.tab_item_home_sticker, tab.view, false);
        // missingViewId follows the lookup in progress, icon first and then title, so the
        // exception at the end names whichever view was not found.
        int missingViewId = R.id.tabIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.tabIcon);
        if (appCompatImageView != null) {
            missingViewId = R.id.tabTitle;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tabTitle);
            if (appCompatTextView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                StickerPagerAdapter adapter = stickerStoreFragment.fragmentPagerAdapter;
                if (adapter != null) {
                    // Tab order follows the adapter's fragments list, so position must be a valid
                    // index into it.
                    Fragment fragment = adapter.fragments.get(position);
                    String string;
                    // The title is chosen by the fragment's runtime type; both sound fragment
                    // types share one title, and any type not matched falls back to the sticker
                    // store title.
                    if (fragment instanceof StickerListFragment) {
                        string = adapter.fragment.getString(R.string.title_sticker_store);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.string.title_sticker_store)");
                    } else if (fragment instanceof ZalleRioFragment) {
                        string = adapter.fragment.getString(R.string.title_zallerio);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.string.title_zallerio)");
                    } else if (fragment instanceof BritenixListFragment) {
                        string = adapter.fragment.getString(R.string.title_talletor);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.string.title_talletor)");
                    } else if ((fragment instanceof SoundListFragment) || (fragment instanceof LocalSoundHomeFragment)) {
                        string = adapter.fragment.getString(R.string.title_sound);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.string.title_sound)");
                    } else if (fragment instanceof TextFaceFragment) {
                        string = adapter.fragment.getString(R.string.title_emotion);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "{\n            fragment.g\u2026.title_emotion)\n        }");
                    } else {
                        string = adapter.fragment.getString(R.string.title_sticker_store);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "{\n            fragment.g\u2026_sticker_store)\n        }");
                    }
                    appCompatTextView.setText(string);
                    StickerStoreFragment.TabIconHelper tabIconHelper2 = StickerStoreFragment.tabIconHelper;
                    // The icon depends only on position, not on fragment type, so reordering the
                    // fragments needs the icon mapping kept in step.
                    appCompatImageView.setImageResource(tabIconHelper2.getTabIconRes(position));
                    tab.setCustomView(linearLayout);
                    return;
                }
                // Reached only when fragmentPagerAdapter is null; this call always throws, so the
                // throw null after it never runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentPagerAdapter");
                throw null;
            }
        }
        // getResourceName puts the full id name into the exception message.
        String resourceName = inflate.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
