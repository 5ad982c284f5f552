/*
 * Holds the state of a pack detail page in LiveData fields. fetchDetail loads the pack's content
 * and its stored profile in parallel, merges the stored unlocked flag into the item and derives an
 * unlock state from it. The page's unlock and download actions then drive the lock type, cost and
 * state fields, and unlock persists the pack and posts a bus event. Every tracking call builds its
 * parameters from the currently loaded item and from the page info set through setPageInfo.
 */
package peltelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kika.kikaguide.moduleBussiness.Lock
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.britenix.list.BritenixViewItem
import britenix.db.BritenixDBSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.source.remote.KaomojiRepository
import fj.EventReporter
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import fj.TrackSpecUtils

class BritenixDetailViewModel : ViewModel() {

    private val _itemLiveData: MutableLiveData<BritenixViewItem> = MutableLiveData()
    val itemData: LiveData<BritenixViewItem>
        get() = _itemLiveData

    private val _loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData: LiveData<Boolean>
        get() = _loadingLiveData

    private val _errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val errorData: LiveData<Boolean>
        get() = _errorLiveData

    private val _stateLiveData: MutableLiveData<Int> = MutableLiveData()
    val stateData: LiveData<Int>
        get() = _stateLiveData

    private val _lockTypeLiveData: MutableLiveData<Int> = MutableLiveData()
    val lockTypeData: LiveData<Int>
        get() = _lockTypeLiveData

    private val _costLiveData: MutableLiveData<Int> = MutableLiveData()
    val costData: LiveData<Int>
        get() = _costLiveData

    private val _fetchingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val fetchingData: LiveData<Boolean>
        get() = _fetchingLiveData

    /** Whether the entry ad may show on this visit; the detail page sets it once a day per type. */
    val fetchingLiveData: MutableLiveData<Boolean>
        get() = _fetchingLiveData

    private var pageType: String? = ""
    /**
     * This fallback name is kept unless setPageInfo receives a non-empty one.
     */
    private var pageName: String = "customize_page_talletor"
    /**
     * pageType is replaced even by null, while a null or empty pageName leaves the previous name
     * in place.
     */
    fun setPageInfo(pageType: String?, pageName: String?) {
        this.pageType = pageType
        if (pageName?.isNotEmpty() == true) {
            this.pageName = pageName
        }
    }

    fun buildTrackSpec(): TrackSpec {
        // Without a loaded item, title and key are reported as "0" and the lock fields are built
        // from a null lock.
        val item = itemData.value
        return TrackSpec().apply {
            pageName = this@BritenixDetailViewModel.pageName
            type = "talletor"
            title = item?.title ?: "0"
            key = item?.key ?: "0"
            val lock = item?.lock
            unlockList = TrackSpecUtils.getLockLabel(lock)
            unlockType = TrackSpecUtils.getLockState(lock)
            // Only lock type 1 sets a cost count; other types leave costCnt at its default.
            if (lock?.type == 1) {
                costCnt = 1
            }
            target = "0"

            putExtra("page_type", pageType)
        }
    }

    /**
     * Every page flag is reset before the key check, so a null key still clears the previous item
     * and error.
     */
    fun fetchDetail(key: String?, type: Int) {
        _itemLiveData.value = null
        _stateLiveData.value = 0
        _loadingLiveData.value = true
        _errorLiveData.value = false
        key ?: return
        // Both jobs run concurrently; the profile query runs on the IO dispatcher, while the
        // content fetch keeps the caller's context.
        viewModelScope.launch {
            val contentJob = async { KaomojiRepository.fetchContent(key) }
            val statusJob = async {
                withContext(Dispatchers.IO) { BritenixDBSource.queryProfile(key) }
            }
            val contentItem = contentJob.await()
            val statusItem = statusJob.await()
            _loadingLiveData.value = false
            if (contentItem == null) {
                _errorLiveData.value = true
            } else {
                // A stored profile decides the unlocked flag; without one, the fetched value
                // stands.
                statusItem?.let { contentItem.unlocked = it.unlocked }
                _itemLiveData.value = contentItem
                // This must follow publishing the item, because getUnlockState reads
                // itemData.value.
                _stateLiveData.value = getUnlockState()
            }
            // The event is reported in both branches; after a failed fetch, the spec carries "0"
            // as title and key.
            trackDetailEvent("show")
        }
    }

    /** The Unlock button: publishes the pack's lock type, which the page answers. */
    fun requestUnlock() = updateLockType()

    /** The Download button of a free pack: adds it as an unlocked one. */
    fun startDownload() = unlock()

    fun updateLockType() {
        // With no item or no lock, the default lock's type is published.
        val lock = _itemLiveData.value?.lock ?: Lock.DEFAULT
        _lockTypeLiveData.value = lock.type
    }

    // 3: already unlocked, 1: lock of type 1, 4: any other case
    fun getUnlockState(): Int {
        // For example, an unlocked item with lock type 1 gives 3, because the unlocked check comes
        // first; with no item loaded, the result is 4.
        val item = itemData.value
        val state = when {
            item?.unlocked == true -> 3
            item?.lock?.type == 1 -> 1
            else -> 4
        }
        return state
    }

    fun trackDetailEvent(action: String) {
        val trackSpec = buildTrackSpec()
        val params = TrackSpecUtils.buildInstalledBundle(App.getContext()).apply {
            TrackSpecUtils.attachSpec(this, trackSpec)
        }
        EventReporter.reportEvent("rs_detail_page", action, params)
    }

    /**
     * It uses the same parameters as trackDetailEvent but reports them under the unlock popup
     * event.
     */
    fun trackUnlockPopup(action: String) {
        val trackSpec = buildTrackSpec()
        val params = TrackSpecUtils.buildInstalledBundle(App.getContext()).apply {
            TrackSpecUtils.attachSpec(this, trackSpec)
        }
        EventReporter.reportEvent("rs_unlock_popup", action, params)
    }

    fun unlock() {
        // The event is tracked before the item check, so it is reported even when no item is
        // loaded.
        trackDetailEvent("unlock")

        viewModelScope.launch {
            val item = _itemLiveData.value ?: return@launch
            // The same object is mutated and re-posted so that observers see the change; the state
            // then becomes 3.
            item.unlocked = true
            _itemLiveData.value = item
            _stateLiveData.value = getUnlockState()
            // The unlocked pack is stored with its keyboard group, then the lists are told.
            KaomojiRepository.saveUnlockedBritenix(item.profile)
            // The cost is set after the save call and is followed by the bus event carrying the
            // item.
            _costLiveData.value = 100
            EventBus.getDefault().post(MessageEvent(48, item))
        }
    }
}
