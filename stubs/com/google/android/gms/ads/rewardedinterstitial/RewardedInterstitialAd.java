// Stand-in for Google Mobile Ads (AdMob, play-services-ads, which no registry serves):
// com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd. Behaviour in LocalFullScreenAd.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LocalFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * load ignores the context and the request, which the SDK's load uses to fetch an ad.
 */
public class RewardedInterstitialAd extends LocalFullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, new RewardedInterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
