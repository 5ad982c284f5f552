/*
 * Holds the views of a native ad item: a CardView root, a NativeAdView and MediaView from the
 * Google Mobile Ads SDK, an icon, title and body text and an action button. The constructor stores
 * the seven views as given, and getRoot returns the CardView. The NativeAdView is reached only
 * through its field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdItemBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView mediaView;

    /**
     * No lookup or check happens; the caller supplies each view. The two AppCompatTextView
     * parameters are matched to titleText and bodyText purely by position.
     */
    public NativeAdItemBinding(@NonNull CardView cardView,
            @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView bodyText,
            @NonNull NativeAdView nativeAdView, @NonNull MediaView mediaView) {
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }
}
