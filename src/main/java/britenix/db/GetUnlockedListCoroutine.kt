/*
 * Loads every profile of a type with its content parsed; an exception from the query or from any
 * parse gives an empty list.
 */
package britenix.db

import com.bralerix.ui.britenix.data.BritenixProfile

suspend fun getUnlockedListCoroutine(britenixType: Int): List<BritenixProfile> {
    var profiles: List<BritenixProfile>
    try {
        val resultDb = BritenixDBSource.db.britenixDao().getProfilesByType(britenixType)
        profiles = BritenixDBSource.parseProfiles(resultDb)
    } catch (e: Exception) {
        profiles = emptyList()
    }
    return profiles
}
