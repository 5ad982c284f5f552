// Stand-in for Google Mobile Ads (AdMob, play-services-ads, which no registry serves):
// com.google.android.gms.ads.nativead.NativeAd: a plain local ad with plain text assets.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Every asset getter returns a fixed local value (text, a grey icon, null price, store and
 * rating), and destroy only drops the listener. The SDK's native ad instead carries the assets
 * that were loaded.
 */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private final MediaContent mediaContent = new MediaContent() { };
    private OnPaidEventListener onPaidEventListener;

    public String getHeadline() {
        return "Test native ad";
    }

    public String getBody() {
        return "A plain local ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE));
            }
        };
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return "AdMob";
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void destroy() {
        onPaidEventListener = null;
    }
}
