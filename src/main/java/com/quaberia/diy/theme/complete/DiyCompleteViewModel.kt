package com.quaberia.diy.theme.complete

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.viewmodel.Event
import appcontext.AppContextHolder
import com.bralerix.model.CustomTheme2
import repository.TorraZoRepository
import theme.SoundPreview
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.complete.model.TorraZoState
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/**
 * ViewModel cho flow unlock DIY theme
 */
class DiyCompleteViewModel : ViewModel() {
    var selectedItem: DiyUnlockItem? = null
    val unlockItems = MutableLiveData<List<DiyUnlockItem>>()
    val unlockItemsLive: LiveData<List<DiyUnlockItem>> = unlockItems
    val applyEvent = MutableLiveData<Event<Boolean>>()
    val applyEventLive: LiveData<Event<Boolean>> = applyEvent
    val unlockedCount = MutableLiveData<Int>()
    val unlockedCountLive: LiveData<Int> = unlockedCount
    val allUnlocked = MutableLiveData<Boolean>()
    val allUnlockedLive: LiveData<Boolean> = allUnlocked
    val progressState = MutableLiveData<Unit>()
    val progressStateLive: LiveData<Unit> = progressState
    val itemClick = MutableLiveData<Event<DiyUnlockItem>>()
    val itemClickLive: LiveData<Event<DiyUnlockItem>> = itemClick
    val unlockResult = MutableLiveData<Event<Pair<Int, Boolean>>>()
    val unlockResultLive: LiveData<Event<Pair<Int, Boolean>>> = unlockResult
    val progressEvent = MutableLiveData<Event<Int>>()
    val progressEventLive: LiveData<Event<Int>> = progressEvent
    val shareEvent = MutableLiveData<Event<Boolean>>()
    val shareEventLive: LiveData<Event<Boolean>> = shareEvent
    val closeEvent = MutableLiveData<Event<Boolean>>()
    val closeEventLive: LiveData<Event<Boolean>> = closeEvent
    val themeState = MutableLiveData<TorraZoState>()
    val themeStateLive: LiveData<TorraZoState> = themeState
    var completeTheme: DiyCompleteTheme? = null
    var requiredCount = 2
    var pendingApply = false
    /**
     * A set, so a repeated id counts once. The dialog shows its size as the remaining count.
     */
    val pendingIds = HashSet<String>()

    fun resetLoading() {
        val items = unlockItems.value ?: return
        for (item in items) {
            item.hasLoading = false
        }
        // Reassigning the same list notifies observers of the in-place change.
        unlockItems.value = items
    }

    fun countUnlocked(): Int {
        // With no list posted, the count is 0.
        val items = unlockItems.value ?: return 0
        var count = 0
        for (item in items) {
            if (item.hasUnlocked) {
                count++
            }
        }
        return count
    }


    fun isAllUnlocked(): Boolean {
        // With no list this is false. An empty list gives true, since 0 == 0. Example: 3 items
        // with 2 unlocked gives false.
        val items = unlockItems.value ?: return false
        return items.size == countUnlocked()
    }

    /** The theme as the keyboard loads it, once unlock has saved it. */
    var savedTheme: SoundPreview? = null

    /**
     * Lists the locked parts of the theme, one row each: 0 background, 1 button, 2 effect,
     * 3 sound; themeState is the theme they belong to.
     */
    fun loadUnlockItems(context: Context, theme: CustomTheme2, complete: DiyCompleteTheme) {
        val locks = complete.lockGroup
        val items = ArrayList<DiyUnlockItem>()
        if (locks.bgLock.type != 0) {
            items.add(DiyUnlockItem(0, theme.downloadUrl).apply {
                localImageUri = theme.originalBackgroundUri
                hasCustomBackground = complete.hasCustomBackground
            })
        }
        if (locks.buttonLock.type != 0) items.add(DiyUnlockItem(1, complete.buttonThumbUrl))
        if (locks.effectLock.type != 0) items.add(DiyUnlockItem(2, theme.buttonEffect?.previewUrl ?: ""))
        if (locks.soundLock.type != 0) items.add(DiyUnlockItem(3, theme.sound?.preview ?: "").apply { sound = theme.sound })
        unlockItems.value = items
        themeState.value = TorraZoState(theme, complete)
    }

    /**
     * With a locked row selected, marks it loading and waits for the rewarded ad (pendingApply);
     * the page's ad listener then reports the result. With every row unlocked, saves the theme for
     * the keyboard: the progress (0-100) goes to unlockedCount, the end to progressState, and a
     * failure to allUnlocked (false).
     */
    suspend fun unlock(state: TorraZoState) {
        // The row the user picked, else the first part still locked.
        val item = selectedItem?.takeIf { !it.hasUnlocked } ?: unlockItems.value?.firstOrNull { !it.hasUnlocked }
        if (item != null) {
            selectedItem = item
            pendingApply = true
            progressEvent.value = Event(item.type)
            return
        }
        if (!isAllUnlocked()) return
        val context = AppContextHolder.getInstance().context
        val saved = TorraZoRepository.saveTheme(context, state.complete) { unlockedCount.postValue(it) }
        if (saved == null) {
            allUnlocked.value = false
        } else {
            savedTheme = saved
            progressState.value = Unit
        }
    }
}
