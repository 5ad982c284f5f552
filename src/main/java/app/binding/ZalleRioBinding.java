/*
 * Declares the data-binding contract for a layout: four bindable variables (a click listener, an
 * applied flag, a text and a progress value) plus fourteen final view references. Subclasses
 * implement the setters. ZalleRioBindingImpl stores each value, marks it dirty and schedules a
 * rebind, and its executeBindings then copies the values into the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ZalleRioBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    @Bindable
    public View.OnClickListener clickListener;
    @Bindable
    public boolean applied;
    @Bindable
    public String text;
    @Bindable
    public int progress;
    @NonNull
    public final FrameLayout downloadContainer;
    @NonNull
    public final FrameLayout fontContainer;
    @NonNull
    public final AppCompatImageView appliedIcon;
    @NonNull
    public final AppCompatImageView downloadIcon;
    @NonNull
    public final AppCompatImageView completeIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView zalleRioTitle;
    @NonNull
    public final AppCompatTextView applyButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatTextView applyText;
    @NonNull
    public final View divider;
    @NonNull
    public final View contentView;

    /**
     * In ZalleRioBindingImpl each setter stores its value, sets one dirty bit, notifies its
     * property id and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * In the implementation, the applied flag makes the content group and loading bar visible when
     * true and gone when false.
     */
    public abstract void setApplied(boolean applied);

    public abstract void setText(@Nullable String text);

    public abstract void setProgress(int progress);

    public ZalleRioBinding(Object _bindingComponent, View _root, FrameLayout downloadContainer, FrameLayout fontContainer, AppCompatImageView appliedIcon, AppCompatImageView downloadIcon, AppCompatImageView completeIcon, ProgressBar progressBar, AppCompatTextView zalleRioTitle, AppCompatTextView applyButton, TextView contentText, AppCompatTextView titleText, TextView descriptionText, AppCompatTextView applyText, View divider, View contentView) {
        // The 0 passed to ViewDataBinding is its count of observed local fields. No Observable
        // objects are tracked, which is why onFieldChange in the implementation just returns
        // false.
        super(_bindingComponent, _root, 0);
        this.downloadContainer = downloadContainer;
        this.fontContainer = fontContainer;
        this.appliedIcon = appliedIcon;
        this.downloadIcon = downloadIcon;
        this.completeIcon = completeIcon;
        this.progressBar = progressBar;
        this.zalleRioTitle = zalleRioTitle;
        this.applyButton = applyButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.applyText = applyText;
        this.divider = divider;
        this.contentView = contentView;
    }
}
