/*
 * Collects the views of a native ad layout built on the Google Mobile Ads SDK: a primary and a
 * secondary NativeAdView, an icon, and headline, body and call-to-action texts. Each constructor
 * argument goes to the same-named field. getRoot exposes primaryAdView as the view to attach or to
 * register the ad against.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdCompactBinding implements ViewBinding {
    @NonNull
    public final NativeAdView primaryAdView;

    @NonNull
    public final NativeAdView secondaryAdView;

    @NonNull
    public final AppCompatImageView adIcon;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatTextView callToActionText;

    /**
     * The three text arguments share the AppCompatTextView type, so the compiler cannot catch a
     * swapped headline, body or call-to-action. Keep this order at call sites.
     */
    public NativeAdCompactBinding(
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
