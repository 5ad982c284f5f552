/*
 * Fetches the remote-config JSON for one exchange type on the IO dispatcher and parses it with
 * Gson into AppExchangeData. It returns null when the value is empty or anything throws.
 */
package app.exchange

import app.remoteconfig.RemoteConfigManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import com.bralerix.ui.dialog.appexchange.AppExchangeData
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.dialog.appexchange.AppExchangeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppExchangeApplyDataLoader(private val type: AppExchangeType) {

    suspend fun load(): AppExchangeData? {
        return withContext(Dispatchers.IO) {
            // The when has no else branch, so AppExchangeApply and AppExchangeStay are the only
            // types, and each reads its own config key.
            val key = when (type) {
                AppExchangeApply -> "appexchange_apply"
                AppExchangeStay -> "appexchange_stay"
            }
            try {
                val value = RemoteConfigManager.getString(key)
                if (value.isEmpty()) {
                    return@withContext null
                }
                return@withContext Gson().fromJson<AppExchangeData>(value, AppExchangeDataToken().type)
            } catch (ignore: Exception) {
                return@withContext null
            }
        }
    }

    /**
     * Subclassing TypeToken keeps AppExchangeData as the type argument that Gson reads at run
     * time.
     */
    class AppExchangeDataToken: TypeToken<AppExchangeData>()
}
