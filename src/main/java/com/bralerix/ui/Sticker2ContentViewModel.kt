/*
 * Holds the screen state for one sticker group as LiveData fields. `load` fills in the icon, the
 * count label, the sticker list and whether the group is already stored, and `onAction` either
 * stores the group behind a stepped progress or asks the screen to leave. `load` has to run first,
 * because `onAction` returns at once while `group` is null. Both methods launch on
 * `viewModelScope`, so their work stops when the view model is cleared. The store calls run on the
 * IO dispatcher, and every LiveData write happens back on the main thread.
 */
package com.bralerix.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.bralerix.model.Sticker2
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.StickerState
import store.StickerStore

/** A sticker group of the older store: its stickers, and adding it with a short progress. */
class Sticker2ContentViewModel : ViewModel() {
    val state = MutableLiveData<StickerState>()
    val avatar = MutableLiveData<String?>()
    val gifLabel = MutableLiveData<String?>()
    val text = MutableLiveData<String?>()
    val stickers = MutableLiveData<List<Sticker2>>()
    val progress = MutableLiveData<Int>()
    val added = MutableLiveData<Boolean>()
    val result = MutableLiveData<Intent?>()
    val exit = MutableLiveData<Boolean>()
    val dataError = MutableLiveData<Boolean>()
    var group: Sticker2.StickerGroup? = null

    fun load(group: Sticker2.StickerGroup?) {
        this.group = group
        // With a null group the observers see LOADING, then `dataError` and ERROR, and no
        // coroutine is started.
        state.value = StickerState.LOADING
        if (group == null) {
            dataError.value = true
            state.value = StickerState.ERROR
            return
        }
        val context = AppContextHolder.getInstance().context
        viewModelScope.launch {
            // The stored check runs off the main thread, and its answer is set before the list.
            // That way the action button's state is known by the time SUCCESS or EMPTY arrives.
            added.value = withContext(Dispatchers.IO) { StickerStore.getInstance().isAdded(context, group.key) }
            avatar.value = group.icon
            val list = group.stickers.orEmpty()
            // A group of GIF stickers gets the GIF label, any other the plain count.
            val label = context.resources.getQuantityString(R.plurals.sticker_count, list.size, list.size)
            // The suffix test ignores case, so ".GIF" also counts. A sticker with a null image or
            // url counts as not GIF, and a single GIF sticker is enough to choose the GIF label.
            if (list.any { it.image?.url?.endsWith(".gif", true) == true }) gifLabel.value = label else text.value = label
            stickers.value = list
            // A group whose stickers are null or empty ends as EMPTY, not SUCCESS.
            state.value = if (list.isEmpty()) StickerState.EMPTY else StickerState.SUCCESS
        }
    }

    /** Adds the group, or, once added, leaves for the try-out keyboard. */
    fun onAction() {
        val group = group ?: return
        // `added` stays null until `load`'s coroutine sets it, so a tap before then is treated as
        // not added.
        if (added.value == true) {
            exit.value = true
            return
        }
        val context = AppContextHolder.getInstance().context
        viewModelScope.launch {
            // The loop emits 0, 20, 40, 60 and 80, 100 ms apart, which is about half a second
            // before the store call starts. These steps are fixed and do not follow the store's
            // real work.
            for (percent in 0..80 step 20) {
                progress.value = percent
                delay(100)
            }
            // Only after the store returns are 100, `added` and the result Intent (the group under
            // "group") set. The local broadcast then reaches receivers in this process only.
            withContext(Dispatchers.IO) { StickerStore.getInstance().addStickerGroup(context, group) }
            progress.value = 100
            added.value = true
            result.value = Intent().putExtra("group", group)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.ikeyboard.theme.cool.dark.girl.sticker_added"))
        }
    }
}
