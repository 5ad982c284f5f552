/*
 * Holds a TabLayout, a ViewPager2, a floating action button, a title, an icon and three
 * FrameLayouts under a ConstraintLayout root. The constructor assigns each once, and getRoot
 * returns the root. The binding only stores the views, so any link between tabs and viewPager is
 * made by whoever uses these fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout pagerContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabContainer, header and pagerContainer are all FrameLayout, in positions two, four and six.
     * Mixing them up compiles and points the fields at the wrong frames.
     */
    public TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout tabContainer,
            @NonNull FloatingActionButton addButton, @NonNull FrameLayout header, @NonNull AppCompatImageView icon,
            @NonNull FrameLayout pagerContainer, @NonNull TabLayout tabs, @NonNull AppCompatTextView title,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.tabContainer = tabContainer;
        this.header = header;
        this.icon = icon;
        this.pagerContainer = pagerContainer;
        this.tabs = tabs;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
