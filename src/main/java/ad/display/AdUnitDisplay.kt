/*
 * Shows a loaded ad for one ad unit, either full screen in an activity or inside a view group, and
 * forwards the ad's events to the listener tagged with oid and adUnit. During a full-screen show,
 * the unit id sits in a process-wide ArraySet from the moment the ad is shown until it closes.
 * That set lives in the nested tracker's companion and is also reachable through this class's
 * companion.
 */
package ad.display

import android.app.Activity
import android.view.ViewGroup
import androidx.collection.ArraySet
import com.kk.adpack.config.AdUnit
import ads2.ActivityAd
import ads2.BaseAd
import app.ads.events.AdEventListener
import app.ads.events.FullScreenAdListener
import adshower.AdShower

class AdUnitDisplay(
    val oid: String,
    val adUnit: AdUnit,
    val adUnitListener: AdEventListener
) : AdShower {

    /**
     * Returns true at once. The outcome reaches the listener later, through the callbacks below.
     */
    override fun show(activity: Activity, ad: ActivityAd): Boolean {
        ad.show(activity, object : FullScreenAdListener {
            override fun onAdLoaded() {
                adUnitListener.onRewardEarned(oid, adUnit)
            }
            override fun onAdShowed() {
                // The id is added before the listener hears of the show, so it is already marked
                // when the listener runs.
                ShownIdTracker.markShown(adUnit.value)
                adUnitListener.onAdShowed(oid, adUnit)
            }
            override fun onAdClosed() {
                ShownIdTracker.unmarkShown(adUnit.value)
                adUnitListener.onAdClosed(oid, adUnit)
            }
            override fun onAdFailedToShow(msg: String) {
                adUnitListener.onAdFailedToShow(oid, adUnit, msg)
            }
        })
        return true
    }

    /**
     * Embedded ads report shown as soon as show(viewGroup) returns, and they never touch the
     * shown-id set.
     */
    override fun bindView(viewGroup: ViewGroup, ad: BaseAd): BaseAd {
        ad.show(viewGroup)
        adUnitListener.onAdShowed(oid, adUnit)
        return ad
    }

    companion object {
        /** Unit ids whose ad is on screen; the MAX loaders don't load those again. */
        val tracker = ShownIdTracker

        fun markShown(id: String) = ShownIdTracker.markShown(id)

        fun markHidden(id: String) = ShownIdTracker.unmarkShown(id)
    }

    class ShownIdTracker {
        companion object {
            /**
             * ArraySet is not synchronized. Adding an id that is already present returns false,
             * and so does removing an absent one.
             */
            val shownIds = ArraySet<String>()
            fun markShown(id: String): Boolean = shownIds.add(id)
            fun unmarkShown(id: String): Boolean = shownIds.remove(id)
        }
    }
}
