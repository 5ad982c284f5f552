// Part of the AppLovin MAX stand-in (not served by any registry): what MaxInterstitialAd and
// MaxRewardedAd share. A load answers on the main looper with a plain local ad, or with an error
// for an empty ad unit id; a show answers displayed, revenue, reward (rewarded only) and hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.LocalMaxAd;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public abstract class LocalFullscreenAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String adUnitId;
    final MaxAdFormat format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    LocalMaxAd loadedAd;

    LocalFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(-5603, "Invalid ad unit id"));
                return;
            }
            loadedAd = new LocalMaxAd(adUnitId, format);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd() {
        MAIN.post(() -> {
            LocalMaxAd ad = loadedAd;
            if (ad == null) {
                if (listener != null) listener.onAdDisplayFailed(new LocalMaxAd(adUnitId, format), new MaxErrorImpl(-24, "Ad not ready"));
                return;
            }
            loadedAd = null;
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            onShown(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** Between displayed and hidden: the rewarded format grants its reward here. */
    void onShown(LocalMaxAd ad) {
    }
}
