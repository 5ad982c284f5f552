package britenix.db

import com.google.gson.reflect.TypeToken
import com.bralerix.data.source.db.AppDatabase
import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixProfile
import data.source.remote.KaomojiRepository
import java.lang.reflect.Type

object BritenixDBSource {
    /**
     * The first access to this object opens the database through the lazy holder.
     */
    val db : AppDatabase = BritenixDbHolder.databaseLazy.value

    /**
     * TypeToken keeps the generic element type, so Gson builds BritenixContent items rather than
     * maps.
     */
    val britenixContentType: Type = object : TypeToken<List<BritenixContent>>() {}.type

    // Fills each profile's content from its stored JSON and returns the same list
    fun parseProfiles(list: List<BritenixProfile>): List<BritenixProfile> {
        for (profile in list) {
            val gson = KaomojiRepository.gsonProvider.gson()
            // Null contentJson gives null content. Malformed JSON throws and stops the remaining
            // profiles.
            val parsedContent: List<BritenixContent>? =
                gson.fromJson(profile.contentJson, britenixContentType)
            profile.content = parsedContent
        }
        return list
    }

    /** The stored (unlocked) profile of a pack, or null when it is not stored or the query fails. */
    fun queryProfile(key: String): BritenixProfile? =
        try {
            db.britenixDao().getProfileByKey(key)
        } catch (e: Exception) {
            null
        }
}
