package repository

import android.content.Context
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.manager.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * My wallpapers: the wallpapers the user has set, newest first, kept in the preferences file
 * my_wallpapers as one JSON list.
 */
object WallpaperRepository {
    private const val PREFS = "my_wallpapers"
    private const val KEY = "wallpapers"
    private val gson = Gson()
    private val type = object : TypeToken<List<Wallpaper>>() {}.type

    private fun prefs() = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun read(): List<Wallpaper> =
        prefs().getString(KEY, null)?.let { gson.fromJson<List<Wallpaper>>(it, type) } ?: emptyList()

    private fun write(list: List<Wallpaper>) {
        prefs().edit().putString(KEY, gson.toJson(list, type)).apply()
    }

    suspend fun getWallpapers(): List<Wallpaper> = withContext(Dispatchers.IO) { read() }

    /** Puts the wallpaper first; one set earlier moves up instead of appearing twice. */
    suspend fun saveWallpaper(wallpaper: Wallpaper) = withContext(Dispatchers.IO) {
        synchronized(this@WallpaperRepository) { write(listOf(wallpaper) + read().filter { it.key != wallpaper.key }) }
    }

    suspend fun deleteWallpaper(wallpaper: Wallpaper) = withContext(Dispatchers.IO) {
        synchronized(this@WallpaperRepository) { write(read().filter { it.key != wallpaper.key }) }
    }
}
