/*
 * Inflates activity_theme_download unattached and resolves eleven child views through require
 * before the constructor runs. The binding is therefore either complete or never built: a missing
 * id throws at inflate time rather than later, when the view is used. The constructor only stores
 * the views it is given, and getRoot returns the CoordinatorLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ikeyboard.theme.cool.dark.girl.R;

/** The theme download page (activity_theme_download). */
public final class ActivityThemeDownloadBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appActionBar;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final ProgressBar ivDownloadLotte;
    @NonNull
    public final AppCompatImageView ivDoneLotte;
    @NonNull
    public final ProgressBar pbDownloadPercent;
    @NonNull
    public final AppCompatTextView tvDownloadPercent;
    @NonNull
    public final AppCompatTextView tvApply;
    @NonNull
    public final FrameLayout adDownloadContainer;
    @NonNull
    public final TextView tabContainer;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout adBannerContainer;

    private ActivityThemeDownloadBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appActionBar,
            @NonNull Toolbar toolBar, @NonNull ProgressBar ivDownloadLotte, @NonNull AppCompatImageView ivDoneLotte,
            @NonNull ProgressBar pbDownloadPercent, @NonNull AppCompatTextView tvDownloadPercent,
            @NonNull AppCompatTextView tvApply, @NonNull FrameLayout adDownloadContainer,
            @NonNull TextView tabContainer, @NonNull ViewPager2 viewPager, @NonNull FrameLayout adBannerContainer) {
        this.rootLayout = rootLayout;
        this.appActionBar = appActionBar;
        this.toolBar = toolBar;
        this.ivDownloadLotte = ivDownloadLotte;
        this.ivDoneLotte = ivDoneLotte;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvDownloadPercent = tvDownloadPercent;
        this.tvApply = tvApply;
        this.adDownloadContainer = adDownloadContainer;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        this.adBannerContainer = adBannerContainer;
    }

    /**
     * The return type is narrowed from View to CoordinatorLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag leave attaching the root to the caller, for
        // example with setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_theme_download, null, false);
        // The order of the require calls must match the constructor's parameters; each T is
        // inferred from the parameter type it fills.
        return new ActivityThemeDownloadBinding((CoordinatorLayout) root,
                require(root, R.id.appActionBar), require(root, R.id.toolBar), require(root, R.id.ivDownloadLotte),
                require(root, R.id.ivDoneLotte), require(root, R.id.pbDownloadPercent),
                require(root, R.id.tvDownloadPercent), require(root, R.id.tvApply),
                require(root, R.id.adDownloadContainer), require(root, R.id.tabContainer),
                require(root, R.id.viewPager), require(root, R.id.adBannerContainer));
    }

    /**
     * The generic return is unchecked. A view whose class does not fit the parameter it fills
     * fails with ClassCastException in inflate, not here.
     */
    private static <T extends View> T require(View root, int id) {
        // findChildViewById searches root's descendants for the id and returns null when none has
        // it.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
