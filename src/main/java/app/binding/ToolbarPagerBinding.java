/*
 * Binds a screen layout with a ConstraintLayout root. It holds an AppBarLayout, a Toolbar and two
 * text views, a fake status bar view, a CardView, a ViewPager2, two FrameLayouts, two Lottie
 * animation views and a ProgressBar. The constructor only stores its arguments, and getRoot
 * returns the root ConstraintLayout for attaching or setting as content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.bralerix.ui.weiget.FakeStatusBarView;

public final class ToolbarPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView emptyAnimation;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FakeStatusBarView statusBarView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final FrameLayout pagerFrame;

    /**
     * The parameter order differs from the field declaration order, and several arguments share a
     * type. contentFrame and pagerFrame are both FrameLayout, loadingAnimation and emptyAnimation
     * are both LottieAnimationView, and titleText and subtitleText are both AppCompatTextView.
     * Swapping the two members of any pair still compiles and binds the wrong view, so callers
     * must match this order exactly.
     */
    public ToolbarPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull CardView cardContainer,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout pagerFrame,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LottieAnimationView emptyAnimation,
            @NonNull ProgressBar progressBar,
            @NonNull FakeStatusBarView statusBarView,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.cardContainer = cardContainer;
        this.appBar = appBar;
        this.pagerFrame = pagerFrame;
        this.loadingAnimation = loadingAnimation;
        this.emptyAnimation = emptyAnimation;
        this.progressBar = progressBar;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the first constructor argument.
        return rootLayout;
    }
}
