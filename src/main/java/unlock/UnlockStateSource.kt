package unlock

import android.content.Context
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.manager.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The wallpapers the user has unlocked (by a rewarded ad), kept with their state in the
 * preferences file unlock_wallpapers, one JSON list.
 */
object UnlockStateSource {
    private const val PREFS = "unlock_wallpapers"
    private const val KEY = "wallpapers"
    private val gson = Gson()
    private val type = object : TypeToken<List<Wallpaper>>() {}.type

    private fun prefs() = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    suspend fun getUnlockedWallpapers(): List<Wallpaper> = withContext(Dispatchers.IO) { read() }

    private fun read(): List<Wallpaper> =
        prefs().getString(KEY, null)?.let { gson.fromJson<List<Wallpaper>>(it, type) } ?: emptyList()

    /** Stores the wallpaper, replacing an earlier entry with its key. */
    @Synchronized
    fun save(wallpaper: Wallpaper) {
        val list = read().filter { it.key != wallpaper.key } + wallpaper
        prefs().edit().putString(KEY, gson.toJson(list, type)).apply()
    }
}

/** Records the unlock; launched by WallpaperRepository.markUnlocked. */
class UnlockWallpaperAction(private val wallpaper: Wallpaper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { UnlockStateSource.save(wallpaper) }
    }
}

class UnlockLogMessage(private val wallpaper: Wallpaper) : () -> String {
    override fun invoke() = "unlock wallpaper ${wallpaper.key} ${wallpaper.state}"
}
