/*
 * Defines the data-binding contract for one layout: an abstract ViewDataBinding that exposes its
 * icons, labels, dividers, list, progress bar and container as final fields, plus four @Bindable
 * variables. A concrete subclass supplies the setters, so callers write state through setLoading,
 * setClickListener, setSubtitle and setProgress rather than touching the views directly. The
 * constructor passes the binding component and root to ViewDataBinding, then stores each view
 * reference.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelDataBinding extends ViewDataBinding {
    public static final int NONE = 0;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final AppCompatTextView labelThree;

    @Bindable
    public boolean mLoading;

    @Bindable
    public View.OnClickListener mClickListener;

    @Bindable
    public String mSubtitle;

    @Bindable
    public int mProgress;

    /**
     * Arguments come in this order, not the declaration order of the fields. The four icons, the
     * five text views and the four dividers each share a type, so a misordered call still
     * compiles.
     */
    public PanelDataBinding(Object _bindingComponent, View _root, FrameLayout container,
            AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
            AppCompatImageView iconFour, ProgressBar progressBar, RecyclerView list,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree, View dividerOne, View dividerTwo,
            View dividerThree, View dividerFour) {
        // The third argument is the number of observable local fields to track; zero reserves no
        // slots for observed objects in this layout.
        super(_bindingComponent, _root, 0);
        this.iconFour = iconFour;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconOne = iconOne;
        this.titleText = titleText;
        this.list = list;
        this.progressBar = progressBar;
        this.container = container;
        this.subtitleText = subtitleText;
        this.dividerTwo = dividerTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.dividerFour = dividerFour;
        this.dividerOne = dividerOne;
        this.dividerThree = dividerThree;
        this.labelThree = labelThree;
    }

    public abstract void setLoading(boolean loading);

    /**
     * The parameter is Nullable, so callers may pass null.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setProgress(int progress);
}
