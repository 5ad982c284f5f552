package appluck

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.wallpaper.source.RemoteServices
import com.bralerix.ad.config.model.DUID
import com.bralerix.plugin.track.TrackSpec
import fj.TrackSpecUtils
import launcher.ActivityLauncher

/**
 * The partner (AppLuck) offer that replaces a rewarded ad which did not load in time: its page is
 * fetched ahead by preload() and opened on the partner web page, which counts the reward time and
 * returns "appluck_reward_result" to the caller.
 */
object AppluckHelper {
    /** The placement key of the reward offer. */
    private const val PLACEMENT = "reward"
    private const val PARTNER_PAGE = "com.bralerix.ui.PartnerWebPageActivity"
    private const val TIMEOUT_MILLIS = 8_000L
    private const val REWARD_SECONDS = 10

    /** The offer page, once preload() has fetched it. */
    var link: String? = null
        private set

    /** The fallback is offered only when an offer page is known. */
    fun isEnabled(): Boolean = link != null

    /** How long a rewarded ad may take to load before the offer replaces it. */
    fun timeoutMillis(): Long = TIMEOUT_MILLIS

    suspend fun preload() {
        if (link != null) return
        link = try {
            RemoteServices.appLuck.getAppLuckIcon(PLACEMENT, DUID.deviceId).data?.link
        } catch (e: Exception) {
            null
        }
    }

    /** Opens the offer page for a result; spec carries the page, entry and ad placement. */
    fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>, spec: TrackSpec) {
        val url = link ?: return
        // Named by class name: the partner page joins the build with its dispatch classes.
        val intent = Intent().setClassName(activity, PARTNER_PAGE)
            .putExtra("extra_url", url)
            .putExtra("appluck_reward_time", REWARD_SECONDS)
        TrackSpecUtils.putTrackSpec(intent, spec)
        ActivityLauncher.launch(launcher, intent)
    }
}
