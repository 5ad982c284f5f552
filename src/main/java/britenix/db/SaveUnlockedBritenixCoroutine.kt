/*
 * Writes the profile's content into contentJson, then stores the profile and its keyboard group.
 */
package britenix.db

import util.BuildFlags
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import data.source.remote.KaomojiRepository

suspend fun saveUnlockedBritenixCoroutine(profile: BritenixProfile, kbGroup: BritenixKbGroup) {
    // Null content keeps whatever contentJson the profile already holds.
    profile.content?.let{
        profile.contentJson = KaomojiRepository.gsonProvider.gson().toJson(it)
    }

    try {
        val dao = BritenixDBSource.db.britenixDao()
        dao.insertProfile(profile)
        // The group is inserted after the profile, so if this throws, the profile stays saved
        // without its group.
        dao.insertKbGroup(kbGroup)
    } catch (e: Exception) {
        e.toString().let { BuildFlags.debug }
    }
}
