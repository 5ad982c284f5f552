/*
 * Gathers the thirteen views of the keyboard home tab as final fields filled once by the
 * constructor. The root is a CoordinatorLayout holding an AppBarLayout, the pair that lets a bar
 * react to scrolling content below it. The tab strip, the ViewPager2 pages, the keyboard preview,
 * the status page and the action images are all reached through this one object, and getRoot gives
 * the container to attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** The keyboard home tab (fragment_keyboard_home); HomeKeyboardFragment looks its views up. */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final KeyboardPreviewView KeyboardContainer;
    @NonNull
    public final AppBarLayout appActionBar;
    @NonNull
    public final AppCompatImageView appMore;
    @NonNull
    public final RippleTextView applyV;
    @NonNull
    public final AppCompatImageView bgIV;
    @NonNull
    public final StatusPageView categoryStatusView;
    @NonNull
    public final AppCompatImageView diyFloatAction;
    @NonNull
    public final AppCompatImageView ivPartnerEntry;
    @NonNull
    public final FrameLayout stripeView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FrameLayout toolBar;
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Thirteen arguments in field order, several sharing a type (four AppCompatImageViews, two
     * FrameLayouts), so a swapped pair compiles and silently binds the wrong view to a field.
     */
    public HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull KeyboardPreviewView KeyboardContainer,
            @NonNull AppBarLayout appActionBar, @NonNull AppCompatImageView appMore, @NonNull RippleTextView applyV,
            @NonNull AppCompatImageView bgIV, @NonNull StatusPageView categoryStatusView,
            @NonNull AppCompatImageView diyFloatAction, @NonNull AppCompatImageView ivPartnerEntry,
            @NonNull FrameLayout stripeView, @NonNull TabLayout tabLayout, @NonNull FrameLayout toolBar,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = KeyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.ivPartnerEntry = ivPartnerEntry;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    /**
     * Narrows the return to CoordinatorLayout, so callers get the root's own type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
