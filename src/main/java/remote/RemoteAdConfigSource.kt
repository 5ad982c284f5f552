package remote

import ad.AdManager
import app.keyboard.MiscUtils
import app.remoteconfig.RemoteConfigManager
import com.kk.adpack.config.AdConfig

/** The ad config of Remote Config key ad_config; null when the key is empty or doesn't parse. */
object RemoteAdConfigSource {
    fun load(): AdConfig? {
        val json = RemoteConfigManager.getString("ad_config")
        if (json.isEmpty()) return null
        return MiscUtils.adConfigFromJson(AdManager.gson, json)
    }
}
