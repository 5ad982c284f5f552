/*
 * Base for AppLovin ad loaders that refuses a load when the SDK is not initialised, when the same
 * ad unit is already loading, or when the unit is among AdUnitDisplay's shown ids. Each refusal is
 * reported to the listener on the main thread. Otherwise the unit is marked in AdLoadTracker and
 * control passes to the subclass's createAd. Subclasses end each attempt through onLoadFailed or
 * onShown, and both clear the mark so the unit can load again.
 */
package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads2.AdItem
import ad.display.AdUnitDisplay
import app.ads.events.AdEventListener
import com.applovin.sdk.AppLovinSdk
import com.kk.adpack.config.AdUnit
import core.AdSlot

abstract class AdLoader2(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener) : AdSlot(oid, adUnit, adUnitListener) {
    companion object {
        /**
         * Refusal callbacks are posted here, so they arrive after load() returns even when load()
         * itself runs on the main thread.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    final override fun load(activity: Activity) {
        super.load(activity)

        val isAdException = if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
            //SDK没初始化好
            mainHandler.post { adUnitListener.onAdLoadError(oid, adUnit, "lovin sdk is not initialized") }
            true
        } else if (AdLoadTracker.loadingIds.contains(adUnit.value)) {
            //该广告位正在加载中
            mainHandler.post { adUnitListener.onAdLoadError(oid, adUnit, "last load not end") }
            true
        } else if (AdUnitDisplay.tracker.shownIds.contains(adUnit.value)) {
            //已经展示过，无需加载
            mainHandler.post { adUnitListener.onAdLoadError(oid, adUnit, "on show, no need load") }
            true
        } else {
            false
        }
        if (isAdException) {
            return
        }

        //正式开始加载
        AdLoadTracker.loadingIds.add(adUnit.value)
        createAd(activity)
    }

    final override fun onLoadFailed(errorMsg: String) {
        super.onLoadFailed(errorMsg)
        //移除对应加载的广告位记录
        AdLoadTracker.loadingIds.remove(adUnit.value)
    }

    final override fun onShown(ad: AdItem) {
        adUnitListener.onAdLoaded(ad)
        AdLoadTracker.loadingIds.remove(adUnit.value)
    }

    protected abstract fun createAd(activity: Activity)
}
