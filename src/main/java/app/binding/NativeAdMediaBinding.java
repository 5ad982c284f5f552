/*
 * Holds the views of a native ad card that has a media area, as final fields set once in the
 * constructor. The container field is a NativeAdView, the Google Mobile Ads class whose asset
 * setters and setNativeAd tie the title, icon, description, button and media views to a loaded ad.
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

/**
 * Views of native_ad_with_media, named after their ids; the card is the root.
 */
public final class NativeAdMediaBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so the card is reached only through getRoot.
     */
    @NonNull
    private final CardView root;
    @NonNull
    public final AppCompatButton adButton;
    @NonNull
    public final AppCompatTextView adDesc;
    @NonNull
    public final AppCompatImageView adIcon;
    @NonNull
    public final AppCompatTextView adTitle;
    @NonNull
    public final NativeAdView container;
    @NonNull
    public final MediaView mediaView;

    /**
     * The card comes first, then the ad parts in field order; nothing checks that they come from
     * the same inflated card.
     */
    public NativeAdMediaBinding(@NonNull CardView root, @NonNull AppCompatButton adButton,
            @NonNull AppCompatTextView adDesc, @NonNull AppCompatImageView adIcon,
            @NonNull AppCompatTextView adTitle, @NonNull NativeAdView container, @NonNull MediaView mediaView) {
        this.root = root;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
