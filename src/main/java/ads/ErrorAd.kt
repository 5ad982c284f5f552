package ads

import adloader.AdLoader
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.events.AdEventListener
import com.kk.adpack.config.AdUnit

/** A loader that can't load: each load reports errorMsg as a load error on the main looper. */
open class ErrorAd(
    private val errorMsg: String,
    private val oid: String,
    override val adUnit: AdUnit,
    private val adUnitListener: AdEventListener,
) : AdLoader {
    override val name: String get() = oid

    override fun load(activity: Activity) {
        Handler(Looper.getMainLooper()).post { adUnitListener.onAdLoadError(oid, adUnit, errorMsg) }
    }
}
