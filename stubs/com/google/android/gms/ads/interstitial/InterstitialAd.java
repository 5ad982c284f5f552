// Stand-in for Google Mobile Ads (AdMob, play-services-ads, which no registry serves):
// com.google.android.gms.ads.interstitial.InterstitialAd. Behaviour in LocalFullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LocalFullScreenAd;

public class InterstitialAd extends LocalFullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
