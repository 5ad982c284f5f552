/*
 * Keeps references to a native ad item laid out in a CardView: the Google Mobile Ads NativeAdView
 * and MediaView plus title and body texts, an icon image and an action button. Nothing is looked
 * up or validated here; the constructor stores what it is given and getRoot returns the CardView.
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

public final class NativeAdItemBinding2 implements ViewBinding {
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

    @NonNull
    public final NativeAdView adView;

    /**
     * MediaView is the native-ad SDK's view for the ad's main image or video content; it is stored
     * alongside, not in place of, the icon image.
     */
    @NonNull
    public final MediaView mediaView;

    public NativeAdItemBinding2(@NonNull CardView rootView, @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView title, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView body, @NonNull NativeAdView adView, @NonNull MediaView mediaView) {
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
