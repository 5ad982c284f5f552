/*
 * Looks up one profile by key and fills its content from the stored JSON.
 */
package britenix.db

import com.bralerix.ui.britenix.data.BritenixProfile
import data.source.remote.KaomojiRepository

suspend fun getUnlockedBritenixCoroutine(resKey: String): BritenixProfile? {
    var result: BritenixProfile? = null
    try {
        // The also block runs before the assignment, so if parsing throws, result stays null even
        // though the row was found.
        result = BritenixDBSource.db.britenixDao().getProfileByKey(resKey)?.also {
            it.content =
                    KaomojiRepository.gsonProvider.gson().fromJson(
                            it.contentJson, BritenixDBSource.britenixContentType
                    )
        }
    } catch (e: Exception) {
        // a failed lookup or parse yields no profile
    }
    return result
}
