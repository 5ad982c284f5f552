/*
 * Holds views under a ConstraintLayout: a frame, four image views, four text views and two
 * progress bars. Each is kept in a final field named differently from its constructor parameter.
 * The constructor maps the generic parameters onto those fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatTextView tvDownloadPercent;

    @NonNull
    public final AppCompatImageView iconIV;

    @NonNull
    public final AppCompatImageView tvDownload;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView descTV;

    @NonNull
    public final ProgressBar pbDownloadPercent;

    @NonNull
    public final AppCompatImageView ivDownloadComplete;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final AppCompatTextView nameTV;

    @NonNull
    public final AppCompatImageView promotionIV;

    public ProgressItemsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull ProgressBar progressOne, @NonNull AppCompatTextView labelTwo, @NonNull ProgressBar progressTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatImageView iconFour, @NonNull AppCompatTextView labelFour) {
        this.rootView = rootView;
        this.adContainer = container;
        // Fields are filled by parameter name, not position: labelFour goes to tvDownloadPercent,
        // labelOne to descTV, labelTwo to nameTV and labelThree to tvAction.
        this.tvDownloadPercent = labelFour;
        // The image views work the same way: iconOne goes to iconIV, iconTwo to
        // ivDownloadComplete, iconThree to promotionIV and iconFour to tvDownload.
        this.iconIV = iconOne;
        this.tvDownload = iconFour;
        // progressOne becomes loadingBar and progressTwo becomes pbDownloadPercent. Swapping these
        // two arguments compiles and crosses the bars.
        this.loadingBar = progressOne;
        this.descTV = labelOne;
        this.pbDownloadPercent = progressTwo;
        this.ivDownloadComplete = iconTwo;
        this.tvAction = labelThree;
        this.nameTV = labelTwo;
        this.promotionIV = iconThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
