/*
 * Matches list positions that need an embedded ad with ads loaded by the subclass's BannerAd.
 * loadEmbeddedAd serves a position at once when an ad is ready; otherwise it starts a load, and
 * the listener's onAdLoaded serves the head of pendingPositions. Results leave through two
 * LiveData: position holds the next position still waiting, or null after a load error, and
 * showRequest carries each ad with the position it fills.
 */
package ad

import ads2.BaseAd
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.events.AdEventLogger
import java.util.LinkedList

abstract class AdViewModel : ViewModel() {

    val pendingPositions = LinkedList<Int>()
    val position = MutableLiveData<Int?>()
    val positionData: LiveData<Int?> get() = position

    val showRequest = MutableLiveData<Pair<Int, BaseAd>>()

    val showRequestData: LiveData<Pair<Int, BaseAd>> get() = showRequest

    /* The names the feed screens observe: the position to fill next, and each ad with its position. */
    val adShowRequest: LiveData<Int?> get() = position

    val adLoaded: LiveData<Pair<Int, BaseAd>> get() = showRequest

    private val listener: AdEventLogger = object : AdEventLogger {
        override fun onAdLoadStarted(oid: String) {

        }

        override fun onAdLoaded(oid: String) {
            // Only acts when a position is waiting; peekFirst cannot be null here because the list
            // is non-empty.
            pendingPositions.takeIf { it.isNotEmpty() }?.let {
                val nextPos = it.peekFirst()
                showNext(nextPos)
            }
        }


        override fun onAdFailedToShow(oid: String, errorMessage: String?) {

        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            // Null tells observers there is no position to fill after a failed load.
            position.value = null
        }

        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
        }


    }


    abstract fun getAd(): BannerAd

    /**
     * The listener added here is removed in onCleared, so getAd() has to return the same BannerAd
     * on every call.
     */
    init {
        getAd().setListener(listener)
    }

    /**
     * Example: with pending [3, 7] and an ad cached, showNext(3) removes 3, emits (3, ad) and sets
     * position to 7. With no usable ad, pending stays [3, 7], nothing is emitted, and position
     * becomes 3.
     */
    fun showNext(position: Int) {
        getAd().getLoadedAd()?.let { loadadAd ->
            pendingPositions.remove(position)
            showRequest.value = Pair(position, loadadAd)
        }
        this.position.value = pendingPositions.peekFirst()
    }


    /**
     * Serves position at once when an ad is cached; otherwise loads one, and the load's result
     * serves the oldest pending position.
     */
    fun loadEmbeddedAd(activity: Activity, position: Int) {
        if (getAd().isReady()) showNext(position) else getAd().load(activity)
    }

    override fun onCleared() {
        getAd().removeListener(listener)
        super.onCleared()
    }

}
