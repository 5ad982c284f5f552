/*
 * Loads the sticker group list once, at construction, by running a remote fetch and a local
 * StickerStore read concurrently in ActivityLauncher's scope. After both finish, the local groups
 * are written back to StickerStore. The result is built as the placeholder group, then the local
 * groups, then the online groups whose key is not already local, and it is passed to the listener.
 * The listener is held weakly, so if it has been collected before loading ends, the result is
 * dropped.
 */
package repository

import appcontext.AppContextHolder
import com.bralerix.model.Sticker2
import coroutine.ActivityLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallpaper.source.StickerRepository as StickerSourceRepository
import store.StickerStore
import java.lang.ref.WeakReference

class StickerRepository(callback: StickerListener) {

    private var callbackRef: WeakReference<StickerListener?>?

    // Placeholder group that always heads the list
    private val allGroup: Sticker2.StickerGroup = Sticker2.StickerGroup().apply {
        key = "-1"
    }

    private var loadJob: Job

    interface StickerListener {
        fun onStickersLoaded(list: List<Any?>)
    }

    init {
        callbackRef = WeakReference(callback)
        loadJob = ActivityLauncher.scope().launch {
            val repository = async { StickerSourceRepository.fetchStickerList(0) }
            val localDb = async {
                withContext(Dispatchers.IO) {
                    val stickerGroupFromDb = ArrayList<Sticker2.StickerGroup>()
                    stickerGroupFromDb.addAll(
                        StickerStore.getInstance()
                            .getAddedGroups(AppContextHolder.getInstance().getContext())
                    )
                    stickerGroupFromDb
                }
            }
            // Both async blocks are already running, so awaiting local first does not serialize
            // them; if either throws, the exception surfaces here and the callback below never
            // runs.
            val mergedList = localDb.await()
            val onlineList = repository.await()

            StickerStore.getInstance().updateAddedGroups(mergedList)

            val local = ArrayList<Any?>()
            local.add(0, allGroup)
            local.addAll(mergedList)

            // Online items whose key is already among the local groups are left out
            val online = ArrayList<Any?>()
            // Example: local keys [a, b] and online keys [b, c] give [placeholder, a, b, c].
            // Repeats inside onlineList itself are kept, because each item is checked only against
            // the local keys.
            onlineList.forEach { item ->
                if (mergedList.none { local -> local.key == item.key }) {
                    online.add(item)
                }
            }
            local.addAll(online)

            callbackRef?.get()?.onStickersLoaded(local)
        }
    }

}
