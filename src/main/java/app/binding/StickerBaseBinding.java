/*
 * Declares the view fields and bindable variables of a sticker data-binding layout, leaving the
 * setters and binding logic to a subclass. The constructor passes zero observable local fields to
 * ViewDataBinding and stores the nineteen view references in the order the subclass supplies them.
 * A subclass setter writes one of the four @Bindable fields, marks it dirty and requests a rebind;
 * the subclass's executeBindings then reads these fields and pushes them onto the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CardView previewCard;
    @Bindable
    public View.OnClickListener clickHandler;
    @NonNull
    public final AppCompatImageView downloadComplete;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ImageView stickerPreview;
    @Bindable
    public boolean loading;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final NestedScrollView contentScroll;
    @Bindable
    public int progress;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView appliedText;
    @NonNull
    public final AppCompatTextView primaryButton;
    @NonNull
    public final AppCompatTextView secondaryButton;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final View actionDivider;
    @NonNull
    public final View contentBackground;
    @NonNull
    public final View contentPlaceholder;
    @NonNull
    public final View namePlaceholder;
    @Bindable
    public String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public StickerBaseBinding(Object _bindingComponent, View _root, FrameLayout adContainer, CardView previewCard, AppCompatImageView downloadComplete, AppCompatImageView secondaryIcon, AppCompatImageView moreIcon, AppCompatImageView backIcon, ImageView stickerPreview, ProgressBar progressBar, RecyclerView contentList, NestedScrollView contentScroll, AppCompatTextView titleText, AppCompatTextView appliedText, AppCompatTextView primaryButton, AppCompatTextView secondaryButton, AppCompatTextView nameText, View actionDivider, View contentBackground, View contentPlaceholder, View namePlaceholder) {
        // The 0 is the count of observable local fields, so no field-change callbacks are
        // registered for this binding.
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.previewCard = previewCard;
        this.downloadComplete = downloadComplete;
        this.secondaryIcon = secondaryIcon;
        this.moreIcon = moreIcon;
        this.backIcon = backIcon;
        this.stickerPreview = stickerPreview;
        this.progressBar = progressBar;
        this.contentList = contentList;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.appliedText = appliedText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.nameText = nameText;
        this.actionDivider = actionDivider;
        this.contentBackground = contentBackground;
        this.contentPlaceholder = contentPlaceholder;
        this.namePlaceholder = namePlaceholder;
    }

    /**
     * Each setter stores its value and schedules a rebind; the property ids they notify must match
     * the ids the subclass's setVariable dispatches on.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setProgress(int progress);

    public abstract void setLoading(boolean loading);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
