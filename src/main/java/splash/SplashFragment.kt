/*
 * Runs a splash screen that fills a progress bar from 0 to 100 through ticks posted on a
 * main-thread handler, while it requests GDPR consent and waits for ad setup. Ad readiness, ad
 * load, the timeout or a tick's delayed post all lead to finishWhenReady, which keeps the splash
 * up for at least one second and then calls completeProgress. That publishes a one-time event
 * through the view model; the observer shows the splash ad and, once the ad closes, fails to show
 * or cannot be shown, navigateNext hands any "data" intent extra to the activity and finishes it.
 */
package splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.weiget.GradientTextView
import ad.AdManager
import ad.SplashAd
import analytics.Analytics
import base.BaseBindingFragment
import app.consent.GdprConsentManager
import app.binding.GradientProgressBinding
import app.util.viewmodel.Event
import app.util.viewmodel.EventObserver
import app.ads.events.AdEventLogger
import navigation.NavigationCallback
import app.remoteconfig.RemoteConfigManager
import ad.scene.AdSceneRegistry
import util.ThemeUtils

/**
 * Splash screen that keeps the user entertained while ads load.
 */
class SplashFragment : BaseBindingFragment<GradientProgressBinding>() {

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Bound to the main looper, so every tick, timeout and deferred step runs on the UI thread;
     * completeProgress and onDestroyView clear it in full.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal var pendingNavigation = false
    private var startTime = 0L
    /**
     * Ranges from 0 to 100, one step per tick.
     */
    internal var progress = DEFAULT_FLAG
    internal var progressIntervalMs = 0L
    private var timeoutMs = 0L

    /**
     * Each run advances one step and also posts a finishWhenReady whose delay shrinks as progress
     * grows, e.g. 70 * (100 - 1 + 5) = 7280 ms after the first online tick.
     */
    private val progressRunnable = Runnable(ProgressTicker(this))
    private val timeoutRunnable = Runnable { finishWhenReady() }

    private val splashCallback = object : AdManager.InitListener {
        override fun onInitialized() {
            if (!isAdded) return
            val splashAd = SplashAd.ad
            // Clears whatever listeners the registry holds for this ad's scene before attaching
            // this fragment's listener.
            AdSceneRegistry.findScene(splashAd.oid)?.removeAllListeners()
            splashAd.setListener(adListener)
            // A ready ad restarts ticking and finishes at once unless consent is still pending;
            // otherwise loading starts and adListener.onAdLoaded drives the finish.
            if (splashAd.isReady()) {
                if (!(GdprConsentManager.isRequesting || GdprConsentManager.isDialogShowing)) {
                    scheduleProgress()
                    finishWhenReady()
                }
            } else {
                activity?.let { splashAd.load(it) }
            }
            if (GdprConsentManager.isRequesting || GdprConsentManager.isDialogShowing) {
                exitPending = true
            } else {
                activity?.let { AdManager.showPopAds(it) }
            }
        }
    }

    private val adListener = object : AdEventLogger {
        private var shown = false
        override fun onAdLoadStarted(adId: String) {}
        override fun onAdLoaded(adId: String) {
            // Skipped once the ad has shown, so a late load report cannot restart completion.
            if (!(GdprConsentManager.isRequesting || GdprConsentManager.isDialogShowing) && !shown) {
                finishWhenReady()
            }
        }
        override fun onAdShowed(adId: String) { shown = true }
        // Forced, so navigation goes ahead even while consent is pending.
        override fun onAdFailedToShow(adId: String, error: String?) { navigateNext(true) }
        override fun onRewardEarned(adId: String) {}
        override fun onAdLoadError(adId: String, error: String) {
            super.onAdLoadError(adId, error)
        }
        override fun onAdClosed(adId: String) { navigateNext(true) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GradientProgressBinding {
        val view = inflater.inflate(R.layout.splash_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.loadingPB
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPB)
        if (progressBar != null) {
            id = R.id.logoIV
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logoIV) != null) {
                id = R.id.progressTV
                val progressText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.progressTV)
                if (progressText != null) {
                    id = R.id.tvAppName
                    val gradientText = ViewBindings.findChildViewById<GradientTextView>(view, R.id.tvAppName)
                    if (gradientText != null) {
                        return GradientProgressBinding(view as ConstraintLayout, progressBar, progressText, gradientText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        viewModel.finishedEvent.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                // show returning false means no ad is shown, so navigation runs at once instead of
                // waiting for onAdClosed.
                if (!SplashAd.ad.show(requireActivity())) {
                    navigateNext(false)
                }
            }
        })
    }

    override fun initViews() {
        // Gradient logic
        val startColor = ResourcesCompat.getColor(resources, R.color.splash_app_name_start_color, null)
        val endColor = ResourcesCompat.getColor(resources, R.color.splash_app_name_end_color, null)
        binding!!.gradientText.startColor = startColor
        binding!!.gradientText.endColor = endColor
        binding!!.gradientText.updateGradient(startColor, endColor)

        startTime = SystemClock.uptimeMillis()

        if (activity is GdprConsentManager.GdprConsentHost) {
            GdprConsentManager.requestConsent(activity as GdprConsentManager.GdprConsentHost, 1)
        }
        AdManager.addInitializedListener(splashCallback)
        // Removing equal entries first keeps the update listener registered only once; if the
        // config already loaded, listeners are notified now, since the load has already happened.
        RemoteConfigManager.run {
            val listener = AdManager.configUpdateListener
            listeners.removeAll { it == listener }
            listeners.add(listener)
            if (isLoaded) {
                notifyListeners()
            }
        }

        // Both settings give 100 ticks that fill exactly the timeout: 70 ms × 100 = 7000 ms
        // online, 30 ms × 100 = 3000 ms offline.
        if (ThemeUtils.isNetworkAvailable(requireContext().applicationContext)) {
            progressIntervalMs = 70L
            timeoutMs = 7000L
        } else {
            progressIntervalMs = 30L
            timeoutMs = 3000L
            Toast.makeText(requireContext().applicationContext, R.string.out_of_network, Toast.LENGTH_SHORT).show()
        }
        scheduleProgress()
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, timeoutMs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(context, "splash_normal", "show")
    }

    private fun completeProgress() {
        progress = 100
        binding!!.progress.progress = 100
        binding!!.label.visibility = View.GONE
        // Cancels the tick, the timeout and any pending finishWhenReady posts before the event
        // goes out.
        handler.removeCallbacksAndMessages(null)
        viewModel.finished.value = Event(true)
    }

    internal fun navigateNext(force: Boolean) {
        if (force || !(GdprConsentManager.isRequesting || GdprConsentManager.isDialogShowing)) {
            val activity = requireActivity()
            val callback = activity as? NavigationCallback
            val intentData = activity.intent?.getStringExtra("data")
            if (!intentData.isNullOrBlank()) {
                callback?.onIntentData(intentData)
            } else {
                callback?.onNoIntentData()
            }
            // A forced call posts finish as a later message rather than finishing inside the ad
            // callback.
            if (force) handler.post(activity::finish) else activity.finish()
        } else {
            pendingNavigation = true
        }
    }

    internal fun finishWhenReady() {
        handler.removeCallbacks(timeoutRunnable)
        // Enforces a one-second minimum: after 400 ms, completeProgress is posted 600 ms later.
        val elapsed = SystemClock.uptimeMillis() - startTime
        if (elapsed >= 1000L) {
            completeProgress()
        } else {
            handler.postDelayed({ completeProgress() }, 1000L - elapsed)
        }
    }

    private fun scheduleProgress() {
        // Removing first ensures only one tick is ever queued, however often this is called.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, progressIntervalMs)
    }

    /**
     * Advances the progress bar by one step and schedules the next tick.
     * While the consent dialog is showing the bar stops at 80%.
     */
    @SuppressLint("SetTextI18n")
    internal fun incrementProgress() {
        if (progress >= 100) return
        // Returning here skips scheduleProgress, so ticking stops until something reschedules it.
        if (GdprConsentManager.isDialogShowing && progress >= 80) return

        progress += 1

        binding?.progress?.apply {
            progress = this@SplashFragment.progress
        }
        scheduleProgress()
    }

    override fun onDestroyView() {
        SplashAd.ad.removeListener(adListener)
        // Drops every queued post so no tick or completion touches the view after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private var exitPending = false

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
