/*
 * Holds the views of a card-styled native ad: a CardView root, the NativeAdView and MediaView from
 * the Google Mobile Ads native ad API, and the title, body, icon and action button views. The
 * constructor only stores the references, and getRoot returns the card rather than the ad view.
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

public final class NativeAdCardBinding3 implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView body;

    /**
     * The ad view is a separate field from rootView; since getRoot hands out the card, the
     * NativeAdView is reached only through this reference.
     */
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final MediaView mediaView;

    public NativeAdCardBinding3(@NonNull CardView rootView, @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView title, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView body, @NonNull NativeAdView adView, @NonNull MediaView mediaView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.title = title;
        this.icon = icon;
        this.body = body;
        this.adView = adView;
        this.mediaView = mediaView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
