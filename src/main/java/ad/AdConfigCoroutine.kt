/*
 * Picks the ad configuration to use and always returns a non-null one. When the remote ad_config
 * string is empty, the local copy is returned at once. Otherwise the remote JSON is parsed, and it
 * is kept only if its version is strictly higher than the local one.
 */
package ad

import android.util.Log
import app.keyboard.MiscUtils
import app.remoteconfig.RemoteConfigManager
import com.kk.adpack.config.AdConfig

class AdConfigCoroutine {
    fun load(): AdConfig? {
        
        val remoteJson: String = RemoteConfigManager.getString("ad_config")
        val remote: AdConfig?
        if (remoteJson.isEmpty()) {
            val result = AdManager.configOrEmpty(AdManager.localConfig())
            if (AdManager.debugEnabled) Log.i("AdPack:", " AdManager:  getAdConfig: use local config version: " + result.version)
            return result
        } else {
            remote = MiscUtils.adConfigFromJson(AdManager.gson, remoteJson)
        }
        val local = AdManager.localConfig()

        // Missing versions count as 0. Remote 5 against local 3 picks remote. Remote 3 against
        // local 3, or an unparseable remote (0), falls back to local.
        val remoteVer: Int = remote?.version ?: 0
        val localVer:  Int = local?.version   ?: 0
        
        val result = if (remoteVer > localVer) remote ?: AdManager.configOrEmpty(local)
                     else AdManager.configOrEmpty(local)
        if (AdManager.debugEnabled) Log.i("AdPack:", " AdManager:  getAdConfig: remoteVersion = " + remoteVer + " , localVersion = " + localVer)
        return result
    }
}
