/*
 * Shows one theme's details and drives it from unlock to download to apply, steered by the
 * applyState LiveData of ThemeDetailViewModel. initViews reads the mode from the intent and loads
 * the view model. initObservers binds the view model's LiveData to the binding, registers a local
 * receiver for the download service's progress and status broadcasts, and attaches a listener to
 * the rewarded ad; onDestroy removes both. A download click either starts
 * PackThemeDownloadService, opens ThemeDownloadActivity, or first asks for a rewarded ad, whose
 * close result comes back through onUnlockResult. Leaving for the tryout keyboard or the download
 * page clears shouldTrackClose, so finish then skips the exit ad.
 */
package com.bralerix.ui.themes.detail

import ad.RewardListener as AdListener
import app.analytics.events.KbUnlockNabEvent as ApplySuccessAd
import app.analytics.events.KbDetailEnterEvent as DetailEnterAd
import app.analytics.events.KbDetailExitEvent as DetailExitAd
import app.analytics.events.KbDownloadNaEvent as DownloadNativeAd
import app.analytics.events.TmUnlockBaEvent as DownloadRewardAd
import app.analytics.events.KbApplyEnterEvent as ThemeApplyAd
import app.analytics.events.KbApplyExitEvent as TryoutAd
import app.analytics.events.TmUnlockRwEvent as UnlockRewardAd
import appluck.AppluckHelper
import app.callback.CallbackDispatcher
import com.applovin.exoplayer2.database.o_2
import adtrack.AdErrorTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder as AppContextProvider
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bralerix.service.PackThemeDownloadService
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import unlock.UnlockRecordManager
import event.MessageEvent as EventMessage
import app.util.viewmodel.EventObserver
import app.analytics.events.KbFeedNaEvent as FeedNativeAd
import keyboard.KeyboardEnabledChecker as KeyboardSetupChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import util.ThemeUtils
import org.greenrobot.eventbus.EventBus
import app.remoteconfig.RemoteConfigManager as RemoteConfig
import app.setup.buildKeyboardBundle
import app.unlock.ApplyState
import app.unlock.UnlockViewModel as DownloadViewModel
import app.unlock.ThemeDetailViewHolder
import app.unlock.ThemeDetailViewModel
import theme.ThemeManager
import fj.TrackSpecUtils

class ThemeDetailActivity : BindingActivity<ThemeDetailViewHolder>() {
    /**
     * Read from the "theme_details_type" extra in initViews, default 0; only 1 counts as tryout
     * mode, and any other value gives the normal detail flow.
     */
    var themeDetailsType: Int = 0
        private set

    /**
     * Set only when the REWARD_UNLOCK click opens the unlock dialog; the downloadStarted observer
     * checks whether it is still showing, to push progress into it rather than open a second
     * dialog.
     */
    private var unlockDialog: ThemeUnlockDialogFragment? = null
    /**
     * Holds the coroutine running startTimeoutAppluck; a new one starts only when none is active,
     * and applyListener.onAdLoaded cancels it when the pending reward ad arrives.
     */
    var downloadJob: Job? = null

    val viewModel: ThemeDetailViewModel by viewModels()
    val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Stays true until the screen hands off to the tryout keyboard or the download page; finish
     * shows DetailExitAd only while it is true, so closing by back or the close button shows the
     * exit ad and handoffs do not.
     */
    private var shouldTrackClose = true

    /** After keyboard setup (o_2, case 20): the theme opens in the tryout keyboard once no setup is left. */
    fun canApply() = !KeyboardSetupChecker.needsSetup(this)
    fun applyTheme() = openTryoutKeyboard()

    /**
     * Launched only from the tryout-mode download click when keyboard setup is still needed; its
     * result goes to o_2 with code 20, the same code that downloadResultLauncher passes to its
     * dispatcher.
     */
    private val keyboardSetupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            o_2(this, 20).onActivityResult(it)
        }

    /**
     * Registered through LocalBroadcastManager in initObservers for the two download actions and
     * unregistered in onDestroy; broadcasts whose "url" extra differs from viewModel.zipUrl are
     * ignored, so downloads of other themes never move this screen's progress.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isDestroyed) {
                return
            }
            val viewModel = this@ThemeDetailActivity.viewModel
            if (intent == null) {
                return
            }
            val action = intent.action
            val url = intent.getStringExtra("url")
            // TextUtils.equals treats two nulls as equal, so a broadcast with no url matches while
            // zipUrl is also null.
            if (TextUtils.equals(url, viewModel.zipUrl)) {
                if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED") {
                    // A missing progress extra gives -1, which the progress observer ignores
                    // because it draws only 0..100.
                    val progress = intent.getIntExtra("progress", -1)
                    viewModel.progress.value = progress
                } else if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED") {
                    val status = intent.getIntExtra("status", -1)
                    val showTip = intent.getBooleanExtra("show_tip", false)
                    // Status 1 refreshes the pack themes and posts message 46; status 3 sets the
                    // failure flag only when show_tip is set; every status, including -1 for a
                    // missing extra, ends with updateApplyState.
                    if (status == 1) {
                        ThemeManager.Holder.INSTANCE.refreshPackThemes()
                        EventBus.getDefault().post(EventMessage(46, null))
                    } else if (status == 3 && showTip) {
                        viewModel.downloadFailed.value = true
                    }
                    viewModel.updateApplyState()
                }
            }
        }
    }

    /**
     * applying is true while a reward ad show is pending: the download observer sets it when the
     * ad was not yet loaded, and onResume, a direct show and cancelApplying clear it.
     */
    private val applyListener = object : AdListener() {
        var applying = false

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // rewardEarned decides the outcome: true continues into the download flow, false
            // resets the dialog progress to 0.
            this@ThemeDetailActivity.onUnlockResult(this.rewardEarned)
        }

        override fun onAdLoaded(oid: String) {
            if (this@ThemeDetailActivity.isFinishing) {
                return
            }
            // Only a load requested by the download click shows the ad; loads started in onResume
            // leave applying false and only preload. Cancelling downloadJob stops the
            // startTimeoutAppluck coroutine once the ad has arrived.
            if (this.applying) {
                downloadJob?.cancel()
                this.applying = false
                UnlockRewardAd.show(this@ThemeDetailActivity)
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            AdErrorTracker.report(oid, errorMsg)
        }
    }

    val downloadResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CallbackDispatcher(this, 20).onActivityResult(it)
        }

    override fun createBinding(): ThemeDetailViewHolder =
        ThemeDetailViewHolder.ThemeDetailActivityView(this)

    override fun initObservers() {
        // Sets the initial button before the theme and applyState have emitted.
        binding!!.showDownloadButton()
        UnlockRewardAd.addListener(applyListener)
        val filter = IntentFilter()
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(downloadReceiver, filter)
        supportFragmentManager.setFragmentResultListener("request_code_download", this) { _, _ ->

        }

        viewModel.loading.observe(this) {
            binding!!.setLoading(it)
        }
        viewModel.theme.observe(this) {
            binding!!.bindTheme(it)
            // Tracks "show" on each theme emission, so a reload after a connection error tracks it
            // again.
            viewModel.trackDetailPage(intent, "show")
        }
        viewModel.loadError.observe(this) { dataError ->
            if (dataError) {
                binding!!.showConnectionError {
                    // Retry reloads from the same intent and mode.
                    viewModel.initFromIntent(intent, isTryoutMode())
                }
            }
        }
        // States not listed leave the buttons as they are.
        viewModel.applyState.observe(this) { status ->
            when (status) {
                ApplyState.FREE, ApplyState.DOWNLOAD -> binding!!.showDownloadButton()
                ApplyState.APPLY, ApplyState.APPLIED -> binding!!.showReadyState()
                ApplyState.REWARD_UNLOCK -> binding!!.resetToActionState()
                ApplyState.DOWNLOADING -> binding!!.showIdleState()
                else -> {}
            }
        }
        viewModel.progress.observe(this) { progress ->
            if (progress in 0..100) {
                binding!!.setProgress(progress)
                downloadViewModel.postType(progress)
            }
            if (progress == 100) {
                binding!!.showDownloadSuccess()
                downloadViewModel.postRefresh()
            }
        }
        viewModel.downloadFailed.observe(this) { failed ->
            if (failed) {
                binding!!.showDownloadFailed()
                downloadViewModel.adWatchedMutable.value = true
            }
        }
        // Posted by startDownloadFlow just before the service starts; an open unlock dialog moves
        // to progress 1, otherwise a fresh download dialog opens.
        viewModel.downloadStarted.observe(this) {
            binding!!.showIdleState()
            if (unlockDialog?.dialog?.isShowing == true) {
                downloadViewModel.postProgress(1)
            } else {
                ThemeUnlockDialogFragment.newDownloadInstance().show(supportFragmentManager, "DownloadDialog")
            }
        }
        // A loaded ad is shown at once, with applying cleared so a later load does not show it
        // again. Otherwise the show is marked pending, a load starts, the dialog is told to
        // unlock, and, when AppluckHelper is enabled, at most one startTimeoutAppluck coroutine
        // runs.
        downloadViewModel.download.observe(this, EventObserver<Unit> {
            if (UnlockRewardAd.isLoaded()) {
                applyListener.applying = false
                UnlockRewardAd.show(this)
            } else {
                // Show the reward ad as soon as it finishes loading
                applyListener.applying = true
                UnlockRewardAd.load(this, null)
                downloadViewModel.postUnlock(true)
                if (AppluckHelper.isEnabled()) {
                    if (downloadJob?.isActive != true) {
                        downloadJob = lifecycleScope.launch {
                            startTimeoutAppluck()
                        }
                    }
                }
            }
        })
        // The Boolean carried by the event is ignored; any event opens the tryout keyboard with
        // source "popup".
        downloadViewModel.adState.observe(this, EventObserver<Boolean> {
            openTryoutWithSource("popup")
        })
        downloadViewModel.title.observe(this) {
            viewModel.trackUnlockPopup(intent, it)
        }
        binding!!.closeButton.setOnClickListener {
            onBackPressed()
        }
        // In tryout mode the click leads to keyboard setup or straight to the tryout keyboard.
        // Otherwise applyState decides: APPLY and APPLIED open tryout, FREE and DOWNLOAD download
        // at once, and REWARD_UNLOCK opens the unlock dialog, whose ad result leads to the
        // download through onUnlockResult. A null state does nothing.
        binding!!.setOnDownloadClickListener {
            if (isTryoutMode()) {
                if (KeyboardSetupChecker.needsSetup(this)) {
                    val bundle = buildKeyboardBundle("keyboard", "other")
                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", bundle)
                    ActivityLauncher.launch(keyboardSetupLauncher, intent)
                } else {
                    openTryoutKeyboard()
                }
            } else {
                when (viewModel.applyState.value) {
                    ApplyState.APPLIED, ApplyState.APPLY -> {
                        viewModel.trackDetailPage(intent, "apply_click")
                        openTryoutWithSource("dialog")
                    }
                    ApplyState.FREE -> {
                        startDownloadFlow()
                        viewModel.trackDetailPage(intent, "unlock_click")
                    }
                    ApplyState.REWARD_UNLOCK -> {
                        viewModel.trackDetailPage(intent, "unlock_click")
                        viewModel.trackUnlockPopup(intent, "show")
                        val dialog = ThemeUnlockDialogFragment.newUnlockInstance()
                        unlockDialog = dialog
                        dialog.show(supportFragmentManager, "UnlockDialog")
                    }
                    ApplyState.DOWNLOAD -> {
                        startDownloadFlow()
                        viewModel.trackDetailPage(intent, "unlock_click")
                    }
                    else -> {}
                }
            }
        }
        if (isTryoutMode()) {
            binding!!.bindStaticViews()
        }
        lifecycleScope.launch {
            AppluckHelper.preload()
        }
    }

    override fun initViews() {
        val intent = this.intent
        // themeDetailsType must be set before initFromIntent, because isTryoutMode reads it. With
        // a null intent the type stays 0 and the view model is not initialised.
        if (intent != null) {
            themeDetailsType = intent.getIntExtra("theme_details_type", 0)
            viewModel.initFromIntent(intent, isTryoutMode())
        }

        downloadViewModel.adHelper = DownloadRewardAd


        // viewModel.source is read after initFromIntent; the enter ad shows only outside tryout
        // mode and when the source is not "push".
        val isFromPush = "push" == viewModel.source
        if (!isTryoutMode() && !isFromPush) {
            DetailEnterAd.show(this)
        }
        binding!!.resumeAd()
        binding!!.showAd()
    }

    override fun getPageName(): String {
        return "ThemeDetailActivity"
    }

    /**
     * Window background and status bar are set before super.onCreate; portrait is locked only
     * below API 26, and from 26 on the orientation is left unchanged here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        window.setBackgroundDrawableResource(com.ikeyboard.theme.cool.dark.girl.R.color.transparent_50)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onResume() {
        super.onResume()
        // Clearing applying first makes these loads preload only, so a reward ad that finishes
        // loading is not shown without a new click.
        applyListener.applying = false
        UnlockRewardAd.load(this)
        ThemeApplyAd.load(this)
        DetailEnterAd.load(this)
        DetailExitAd.load(this)
        TryoutAd.load(this)
        DownloadNativeAd.load(this)
        FeedNativeAd.load(this)
        ApplySuccessAd.load(this)
    }

    override fun onBackPressed() {
        // In tryout mode back leads into the tryout keyboard instead of only closing.
        if (isTryoutMode()) {
            openTryoutKeyboard()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Undoes the listener and receiver registration made in initObservers, so no callbacks
        // reach this activity after it is gone.
        UnlockRewardAd.removeListener(applyListener)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(downloadReceiver)
        binding.pauseAd()
        super.onDestroy()
    }


    override fun finish() {
        super.finish()
        // The exit ad follows super.finish and is skipped after any handoff that cleared
        // shouldTrackClose.
        if (shouldTrackClose) {
            DetailExitAd.show(this)
        }

    }

    /**
     * With "download_page_type" set to "1", the theme goes to ThemeDownloadActivity: any open
     * download page is closed by broadcast first, the exit ad is suppressed, and a missing theme
     * makes the call do nothing. Otherwise the service starts only when zipUrl and packageName are
     * both non-blank, and the theme is marked unlocked before the download begins.
     */
    fun startDownloadFlow() {
        if (isTryoutMode()) {
            openTryoutKeyboard()
        } else {
            val isNewPage = RemoteConfig.getString("download_page_type") == "1"
            if (isNewPage) {
                val theme = viewModel.theme.value ?: return
                shouldTrackClose = false
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                        Intent("action_close_download_activity")
                )
                val source = viewModel.source
                val intent = Intent(this@ThemeDetailActivity, ThemeDownloadActivity::class.java).apply {
                    putExtra("theme_object", theme)
                    putExtra("key_source", source)
                }
                ThemeUtils.startActivitySafely(this@ThemeDetailActivity, intent)
                finish()
            } else {
                val viewModel = viewModel
                val url = viewModel.zipUrl
                if (!url.isNullOrBlank() && !viewModel.packageName.isBlank()) {
                    viewModel.downloadStarted.value = true
                    UnlockRecordManager.getInstance().markUnlocked(viewModel.packageName)
                    val context = AppContextProvider.getInstance().getContext()
                    // A theme not yet loaded gives an empty download name.
                    val name = viewModel.theme.value?.name ?: ""
                    PackThemeDownloadService.startDownload(context, name, url, viewModel.packageName)
                }
            }
        }
    }

    private fun openTryoutKeyboard() {
        // Uses this activity's own packageName from Context, not viewModel.packageName, so the
        // tryout opens for the app's own package.
        startActivity(TryoutKeyboardActivity.createIntentForPackage(this, packageName ?: "", "keyboard", null))
        shouldTrackClose = false
        finish()
    }

    private fun openTryoutWithSource(source: String) {
        // Records the apply, then opens tryout type 3 with the theme's package and source, copying
        // the track spec only when the activity has an intent, and closes any open download page
        // by broadcast.
        ApplyThemeRecorder.record(viewModel.packageName)
        val packageName = viewModel.packageName
        val sourceId = viewModel.source
        startActivity(
                Intent(this, TryoutKeyboardActivity::class.java).apply {
                    putExtra("key_tryout_type", 3)
                    putExtra("key_package_name", packageName)
                    putExtra("key_source", sourceId)
                    val intent1 = intent
                    if (intent1 != null) {
                        TrackSpecUtils.putTrackSpec(this, viewModel.buildTrackSpec(intent1))
                    }
                }
        )
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                Intent("action_close_download_activity")
        )
        viewModel.trackDetailPage(intent, "apply")
        shouldTrackClose = false
        finish()
    }

    fun onUnlockResult(success: Boolean) {
        // A result that arrives while finishing is dropped, so no download starts from a closing
        // screen.
        if (isFinishing) {
            return
        }
        if (success) {
            startDownloadFlow()
            viewModel.trackDetailPage(intent, "unlock")
        } else {
            // A failed unlock sets the dialog progress back to 0.
            downloadViewModel.postProgress(0)
        }
    }

    /** The rewarded ad still loading is no longer shown once it arrives (the partner page replaced it). */
    fun cancelApplying() {
        applyListener.applying = false
    }

    fun isTryoutMode(): Boolean = themeDetailsType == 1

    /** The debug line for an AppLuck result, built only when logged. */
    class ResultLogMessage(private val requestCode: Int, private val isSuccess: Boolean) : () -> Any {
        override fun invoke() = "request code = $requestCode, isSuccess = $isSuccess"
    }

    companion object IntentFactory {
        /**
         * Sets only "key_source"; without "theme_details_type" the screen opens with type 0, the
         * normal detail flow.
         */
        fun createIntent(context: Context, source: String?) = Intent(context, ThemeDetailActivity::class.java).apply {
            putExtra("key_source", source)
        }
    }
}
