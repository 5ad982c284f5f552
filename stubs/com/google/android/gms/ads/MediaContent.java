// Stand-in for Google Mobile Ads (AdMob, play-services-ads, which no registry serves):
// com.google.android.gms.ads.MediaContent. The app only hands it to MediaView.setMediaContent.
package com.google.android.gms.ads;

public interface MediaContent {
}
