/*
 * Deletes one recent entry; failures are swallowed, so callers get no sign of them.
 */
package britenix.db

import util.BuildFlags
import com.bralerix.ui.britenix.data.BritenixRecent

suspend fun removeRecentCoroutine(britenixRecent: BritenixRecent) {
  try {
    BritenixDBSource.db.britenixDao().deleteRecent(britenixRecent)
  } catch (e: Exception) {
    e.toString().let { BuildFlags.debug }
  }
}
