/*
 * Holds the views of a native ad card: a CardView root, a NativeAdView and MediaView from the
 * Google Mobile Ads SDK, an icon image, title and body text and an action button. All seven are
 * supplied to the constructor and kept in final fields. getRoot returns the CardView rather than
 * the NativeAdView, so the card is the view that gets attached to a parent.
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

public final class NativeAdBannerBinding implements ViewBinding {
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
     * Pure assignment with no lookups. titleText and bodyText share a type, so their order in the
     * call decides which is which.
     */
    public NativeAdBannerBinding(@NonNull CardView cardView,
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
