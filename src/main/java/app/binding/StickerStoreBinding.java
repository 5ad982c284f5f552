/*
 * Holds the tab row, the pages and a nested ToolbarLayoutBinding for the included toolbar. The
 * toolbar is kept as its own binding rather than a view, so its icon is reached as
 * toolbarLayout.icon and its bar through toolbarLayout.getRoot(), which sits inside rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_sticker_store (Customize+): toolbar, tab row and the pages. */
public final class StickerStoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The toolbar binding must already wrap the views inside this root; the constructor takes it
     * as given and does not check where those views live.
     */
    public StickerStoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout tabContainer,
            @NonNull TabLayout tabLayout, @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
