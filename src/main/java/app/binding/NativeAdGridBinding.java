/*
 * Keeps the six views of a grid-style native ad layout as final fields: two NativeAdView
 * references, headline and body text, an icon and a call-to-action text. The constructor stores
 * them and does nothing else. getRoot returns adView as the view to attach.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdGridBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final NativeAdView adMediaView;
    @NonNull
    public final AppCompatTextView headlineText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView callToActionText;

    /**
     * Both NativeAdView parameters have the same type, so a swapped pair compiles. The first
     * argument becomes the root that getRoot reports.
     */
    public NativeAdGridBinding(@NonNull NativeAdView adView, @NonNull NativeAdView adMediaView, @NonNull AppCompatTextView headlineText, @NonNull AppCompatTextView bodyText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView callToActionText) {
        this.adView = adView;
        this.adMediaView = adMediaView;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.callToActionText = callToActionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.adView;
    }
}
