package app.config

import app.remoteconfig.RemoteConfigManager

/**
 * Whether a rewarded ad that is slow to load gives way to the AppLuck page after AppLuck's time-out:
 * on unless Remote Config key reward_timeout_appluck is "0".
 */
object RewardConfig {
    fun isTimeoutEnabled(): Boolean = RemoteConfigManager.getString("reward_timeout_appluck") != "0"
}
