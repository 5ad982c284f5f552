/*
 * Deletes a profile and then removes its keyboard group once no profiles remain in it; any
 * exception stops the remaining steps and is swallowed.
 */
package britenix.db

import util.BuildFlags
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile

suspend fun removeUnlockedBritenixCoroutine(britenixProfile: BritenixProfile) {
    try {
        val instance: BritenixDao = BritenixDBSource.db.britenixDao()

        instance.deleteProfile(britenixProfile)

        // drop the keyboard group once its last profile is gone
        if (instance.getProfilesByGroup(britenixProfile.kbGroupKey).isEmpty()) {
            val kbGroup = BritenixKbGroup(
                kbGroupKey = britenixProfile.kbGroupKey,
                type = britenixProfile.type,
                sortNumber = null,
                kbTitle = null
            )
            instance.deleteKbGroup(kbGroup)

        }
    } catch (ex: Exception) {
        ex.toString().let { BuildFlags.debug }
    }
}
