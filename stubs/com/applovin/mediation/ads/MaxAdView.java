// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxAdView), which no registry
// serves. The banner (or MREC) is a plain coloured view; loadAd answers on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.LocalMaxAd;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
        setBackgroundColor(Color.rgb(0xCF, 0xD8, 0xDC));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Answers once with a local ad and never calls the revenue listener, unlike the SDK, which
     * loads over the network and refreshes banners.
     */
    public void loadAd() {
        LocalFullscreenAd.MAIN.post(() -> {
            if (listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(-5603, "Invalid ad unit id"));
            } else {
                listener.onAdLoaded(new LocalMaxAd(adUnitId, format));
            }
        });
    }

    /**
     * Only stores the flag; no refresh follows in this stub.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
