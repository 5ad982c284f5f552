/*
 * Decides whether an exchange dialog may be shown for a type and builds it if so. Checks run in
 * order: the shown flag, the remote switch, the removal of installed apps, then a lifetime cap and
 * a daily cap kept in per-type preferences. If every check passes, it picks the next app in
 * rotation and records the show.
 */
package app.exchange

import android.content.Context
import android.text.TextUtils
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.dialog.appexchange.AppExchangeType
import prefs.PrefWriter
import java.text.SimpleDateFormat
import java.util.Date

object AppExchangeHelper {

    /**
     * Set when a dialog is returned, and while it stays true every call returns null.
     */
    var dialogShown = false

    suspend fun getAppExchangeDialog(
        context: Context,
        type: AppExchangeType,
        enterType: String,
    ): AppExchangeDialog? {
        if (dialogShown) {
            return null
        }
        val applyData = AppExchangeApplyDataLoader(type).load()
        if (applyData?.enable != true) {
            return null
        }
        val content = applyData.appContent?.toMutableList() ?: return null
        // drop the apps that are already installed
        content.removeAll {
            val packageName = it.packageName
            return@removeAll if (TextUtils.isEmpty(packageName)) {
                false
            } else try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: Exception) {
                false
            }
        }
        if (content.isEmpty()) {
            return null
        }
        val indexKey = when(type) {
            AppExchangeApply -> "sp_app_exchange_apply_index"
            AppExchangeStay -> "sp_app_exchange_stay_index"
        }
        // index counts past shows of this type and doubles as the rotation position.
        val index = PrefWriter.getInt(indexKey, 0)
        if (index >= applyData.limitLifeTime) {
            return null
        }
        val lastTimeKey = when(type) {
            AppExchangeApply -> "sp_app_exchange_apply_last_time"
            AppExchangeStay -> "sp_app_exchange_stay_last_time"
        }
        val lastTime = PrefWriter.getLong(lastTimeKey, 0)
        val nowDate = Date()
        val preDate = Date(lastTime)
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        // Days are compared as yyyyMMdd strings in the default time zone, and a stored time of 0
        // never matches today.
        val isSameDay = simpleDateFormat.format(nowDate) == simpleDateFormat.format(preDate)
        var countDaily = 0
        val dailyKey = when(type) {
            AppExchangeApply -> "sp_app_exchange_apply_daily_count"
            AppExchangeStay -> "sp_app_exchange_stay_daily_count"
        }
        if (isSameDay) {
            countDaily = PrefWriter.getInt(dailyKey, 0)
            if (countDaily >= applyData.limitDaily) {
                return null
            }
        }
        // With index 5 and three remaining apps this picks content[2]. On a new day countDaily
        // starts at 0, so the stored count becomes 1.
        val appContent = content[index % content.size]
        PrefWriter.putInt(dailyKey, ++countDaily)
        PrefWriter.putLong(lastTimeKey, System.currentTimeMillis())
        PrefWriter.putInt(indexKey, index + 1)
        dialogShown = true
        return AppExchangeDialog.newInstance(appContent, type, enterType)
    }

}
