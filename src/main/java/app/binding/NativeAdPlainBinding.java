/*
 * Holds the views of a native ad without media as final fields set once in the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of native_ad_without_media2, named after their ids; the NativeAdView is the root and the ad
 * view at once.
 */
public final class NativeAdPlainBinding implements ViewBinding {
    @NonNull
    private final NativeAdView root;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final AppCompatTextView bodyTV;
    @NonNull
    public final AppCompatTextView ctaTV;
    @NonNull
    public final AppCompatImageView iconIV;
    @NonNull
    public final AppCompatTextView titleTV;

    /**
     * Nothing here checks that root and adView are one object; the class comment holds only when
     * the caller passes the same NativeAdView for both.
     */
    public NativeAdPlainBinding(@NonNull NativeAdView root, @NonNull NativeAdView adView,
            @NonNull AppCompatTextView bodyTV, @NonNull AppCompatTextView ctaTV,
            @NonNull AppCompatImageView iconIV, @NonNull AppCompatTextView titleTV) {
        this.root = root;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }
}
