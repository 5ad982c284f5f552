/*
 * Groups the views of a native ad layout from the Google Mobile Ads SDK: two NativeAdView
 * references, plus an icon image and headline, body and call-to-action text views. The constructor
 * just stores its arguments. getRoot returns primaryAdView, so that view, not secondaryAdView, is
 * the one attached to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBannerBinding2 implements ViewBinding {
    @NonNull
    public final NativeAdView primaryAdView;

    @NonNull
    public final NativeAdView secondaryAdView;

    @NonNull
    public final AppCompatImageView adIcon;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final AppCompatTextView callToActionText;

    /**
     * Headline, body and call-to-action are all AppCompatTextView, so swapping them compiles
     * without error. Callers must pass them in exactly this order.
     */
    public NativeAdBannerBinding2(
            @NonNull NativeAdView primaryAdView,
            @NonNull NativeAdView secondaryAdView,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatImageView adIcon,
            @NonNull AppCompatTextView callToActionText) {
        this.primaryAdView = primaryAdView;
        this.secondaryAdView = secondaryAdView;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.adIcon = adIcon;
        this.callToActionText = callToActionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return primaryAdView;
    }
}
