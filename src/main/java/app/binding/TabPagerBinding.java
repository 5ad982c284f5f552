/*
 * Collects the views of a constraint-layout screen: a material TabLayout, a ViewPager2, a
 * StatusPageView, two image views and a container frame. The constructor assigns all seven
 * references and does no wiring, so nothing here links tabs to pages. getRoot returns the
 * constraint layout given as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final StatusPageView statusPageView;
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * iconImage is a plain ImageView and actionImage is an AppCompatImageView. Because
     * AppCompatImageView extends ImageView, an AppCompat view fits either parameter, so the
     * argument order matters.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull StatusPageView statusPageView, @NonNull AppCompatImageView actionImage, @NonNull FrameLayout containerFrame, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.statusPageView = statusPageView;
        this.actionImage = actionImage;
        this.containerFrame = containerFrame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
