/*
 * Keeps the unlock dialog's state as LiveData pairs, each a mutable field beside a read-only view
 * of the same object. The dialog obtains it with the parent fragment as owner, so both share one
 * instance. Progress, unlock, download and adState are wrapped in Event; the others hold plain
 * values.
 */
package app.unlock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ad.BannerAd
import app.util.viewmodel.Event

class UnlockViewModel : ViewModel() {

    var adHelper: BannerAd? = null

    /**
     * The dialog reads 1 as downloading and 2 as downloaded; any other value, such as 0, shows the
     * default unlock state.
     */
    val typeMutable = MutableLiveData<Int>()
    val type: LiveData<Int> = typeMutable

    val adWatchedMutable = MutableLiveData<Boolean>()
    val adWatched: LiveData<Boolean> = adWatchedMutable

    val refreshMutable = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = refreshMutable

    val progressMutable = MutableLiveData<Event<Int>>()
    val progress: LiveData<Event<Int>> = progressMutable

    val downloadMutable = MutableLiveData<Event<Unit>>()
    val download: LiveData<Event<Unit>> = downloadMutable

    val unlockMutable = MutableLiveData<Event<Boolean>>()
    val unlock: LiveData<Event<Boolean>> = unlockMutable

    val adStateMutable = MutableLiveData<Event<Boolean>>()
    val adState: LiveData<Event<Boolean>> = adStateMutable

    val titleMutable = MutableLiveData<String>()
    val title: LiveData<String> = titleMutable

    fun postProgress(progress: Int) { progressMutable.value = Event(progress) }
    fun postUnlock(success: Boolean) { unlockMutable.value = Event(success) }
    fun postRefresh() { refreshMutable.value = Unit }
    /**
     * Each post method assigns value directly, so observers are notified at once, and calls must
     * be made on the main thread.
     */
    fun postType(type: Int) { typeMutable.value = type }
}
