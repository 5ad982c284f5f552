// Stand-in for Google Mobile Ads (AdMob, play-services-ads, which no registry serves):
// com.google.android.gms.ads.rewarded.RewardItem; the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
