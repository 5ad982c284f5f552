package diy.button.ui

import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import kotlinx.coroutines.withContext
import java.io.File

// Builds the button info from the cached files of the item; null when that fails.
internal suspend fun LoadInfoStore.createButtonInfo(be: DiyButtonItem): ButtonInfo? {
    // Runs on the store's dispatcher. Any Exception from building the info from the file becomes
    // null.
    return withContext(dispatcher) {
        val t: ButtonInfo? = try {
            val f = File(cacheDir(), be.key)
            ButtonInfo(f)
        } catch (e: Exception) {
            null
        }
        t
    }
}
