package appluck

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.wallpaper.source.RemoteServices
import client.ClientInfo
import com.bralerix.plugin.track.TrackSpec
import fj.logEvent
import kotlinx.coroutines.launch

/**
 * The AppLuck partner page that stands in for a rewarded ad which did not load in time. start opens
 * it (com.bralerix.ui.PartnerWebPageActivity, named by class) on the reward placement's page; the
 * page answers the launcher with RESULT_OK and appluck_reward_result once the user has earned the
 * reward. spec's extras go with the appluck_reward/show event.
 */
object AppluckManager {
    /** How long a rewarded ad may take to load before AppLuck is offered, in milliseconds. */
    fun getTimeout(): Long = 8_000L

    fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>, spec: TrackSpec) {
        val owner = activity as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            val entry = try {
                RemoteServices.appLuck.getAppLuckIcon("reward_video", ClientInfo.getDeviceId(activity)).data
            } catch (e: Exception) {
                null
            }
            val link = entry?.link ?: return@launch
            val intent = Intent().setClassName(activity, "com.bralerix.ui.PartnerWebPageActivity")
                .putExtra("extra_title", activity.getString(com.ikeyboard.theme.cool.dark.girl.R.string.wallpaper_partner))
                .putExtra("extra_url", link)
                .putExtra("appluck_reward_time", REWARD_SECONDS)
                .putExtra("request", REQUEST_TIMEOUT)
            launcher.launch(intent)
            logEvent("appluck_reward", "show", spec)
        }
    }

    /** Seconds the user stays on the page to earn the reward. */
    private const val REWARD_SECONDS = 10

    /** The page was opened because the rewarded ad timed out. */
    private const val REQUEST_TIMEOUT = 2
}
