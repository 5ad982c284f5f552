/*
 * Requests a native ad only when a renderer is supplied. Without one, it fails at once with a
 * fixed message and sends no request. The builder gets fixed native options and a listener that
 * forwards load errors to fail. It also gets a NativeAdCallback built from this slot, which
 * receives the loaded ad; unlike the other loaders, the builder takes the activity itself rather
 * than its application context.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.kk.adpack.config.AdUnit

import app.ads.events.AdEventListener

import app.callback.NativeAdCallback

import core.AdSlot

import nativead.NativeAdRenderer

class NativeAdLoader(
    oid: String,
    adUnit: AdUnit,
    adUnitListener: AdEventListener,
    val nativeAdConfig: NativeAdRenderer?
) : AdSlot(oid, adUnit, adUnitListener) {

    override fun load(activity: Activity) {
        super.load(activity)

        if (nativeAdConfig != null) {
            val builder = AdLoader.Builder(activity, adUnit.value)
            // Each renderer call runs only for its effect. The let discards the call's result, and
            // the option receives the constant inside the braces, so the options are the same
            // whatever the renderer returns. The calls run in the order show, pause, resume, hide,
            // prepare.
            builder.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(nativeAdConfig.show().let { false })
                            .build()
                    )
                    .setReturnUrlsForImageAssets(nativeAdConfig.pause().let { false })
                    .setMediaAspectRatio(nativeAdConfig.resume().let { NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN })
                    .setRequestMultipleImages(nativeAdConfig.hide().let { false })
                    .setAdChoicesPlacement(nativeAdConfig.prepare().let { NativeAdOptions.ADCHOICES_TOP_RIGHT })
                    .build()
            )
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    fail(p0.message)
                }
            })
            builder.forNativeAd(NativeAdCallback(this, 9))
            val adLoader = builder.build()
            val request = AdRequest.Builder().build()
            adLoader.loadAd(request)
        } else {
            fail("options must be configured")
        }
    }
}
