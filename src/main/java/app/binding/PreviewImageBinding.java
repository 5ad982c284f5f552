/*
 * Holds the views of an image preview layout: a ConstraintLayout root, a CenterTextLayout, a
 * RatioImageView, five icon views, a LinearLayout and two labels. All eleven are supplied to the
 * constructor and stored in final fields, and getRoot returns the root. The class does no lookup
 * of its own, so the views must already exist when it is built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.widget.RatioImageView;

public final class PreviewImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CenterTextLayout centerTextLayout;

    @NonNull
    public final RatioImageView ratioImage;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatImageView iconFifth;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    /**
     * The five AppCompatImageView parameters and the two AppCompatTextView parameters are matched
     * by position only. iconFirst through iconFifth, labelFirst and labelSecond keep the order in
     * which they are passed, and reordering a call silently rebinds them.
     */
    public PreviewImageBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CenterTextLayout centerTextLayout, @NonNull RatioImageView ratioImage,
            @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
            @NonNull AppCompatImageView iconThird, @NonNull AppCompatImageView iconFourth,
            @NonNull AppCompatImageView iconFifth, @NonNull LinearLayout linearContent,
            @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond) {
        this.rootLayout = rootLayout;
        this.centerTextLayout = centerTextLayout;
        this.ratioImage = ratioImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.linearContent = linearContent;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
