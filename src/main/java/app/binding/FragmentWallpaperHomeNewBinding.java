/*
 * Keeps the seven views of the wallpaper home screen as final fields, set once by the constructor,
 * so code reaches each through this object rather than by id lookups.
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

import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_wallpaper_home_new, built by WallpaperHomeFragment: iconImage is the
 * settings icon (app_more), actionImage the partner icon (ivPartnerEntry), containerFrame the tab
 * strip's frame (tabContainer).
 */
public final class FragmentWallpaperHomeNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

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
     * Arguments follow field order; iconImage and actionImage are both image views, so swapping
     * them compiles but binds each field to the other icon.
     */
    public FragmentWallpaperHomeNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull StatusPageView statusPageView, @NonNull AppCompatImageView actionImage,
            @NonNull FrameLayout containerFrame, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.statusPageView = statusPageView;
        this.actionImage = actionImage;
        this.containerFrame = containerFrame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns plain View, unlike most sibling bindings, so a caller that needs ConstraintLayout
     * methods reads rootView directly instead of casting.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
