package app.wallpaper.source

import com.bralerix.data.model.dataset.PageResourceItem
import com.bralerix.data.model.dataset.ResourceThemeData
import coroutine.ActivityLauncher
import data.source.remote.DatasetRemoteDataSource
import kotlinx.coroutines.launch
import java.util.function.Consumer

/** Keyboard themes of the content server: one theme by key, and the recommended list. */
object ThemeSource {

    /** The theme with this key and its lock; null when it is unknown or the request fails. */
    suspend fun getTheme(key: String): ResourceThemeData? =
        DatasetRemoteDataSource.request { RemoteServices.api.getThemeResource(key).data }

    suspend fun fetchTheme(key: String): ResourceThemeData? = getTheme(key)

    /** The themes of the first category of the keyboard home (kbtheme_main). */
    suspend fun fetchThemeList(): List<PageResourceItem> {
        val section = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_main").firstOrNull()?.key
            ?: return emptyList()
        return DatasetRemoteDataSource.getKeyboardSectionData(section, 0, 20) ?: emptyList()
    }

    /** fetchThemeList for the keyboard's Java side: the list goes to done on the main thread. */
    @JvmStatic
    fun loadThemeList(done: Consumer<List<PageResourceItem>>) {
        ActivityLauncher.scope().launch { done.accept(fetchThemeList()) }
    }
}
