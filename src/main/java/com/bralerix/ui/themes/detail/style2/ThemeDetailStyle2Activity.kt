/*
 * Drives one theme's detail page through two view models. initViews copies the extras into
 * style2ViewModel, registers the local download broadcasts and the rewarded-ad listener, and
 * starts the fetch; initObservers turns the LiveData into the title, preview, button label and
 * progress. Unlocking starts from the dialog's download event in watchRewardAd, which shows a
 * loaded ad or loads one and waits. A close with the reward earned, or a rewarded AppLuck result,
 * leads to startDownload, whose broadcasts then update the button and the dialog. onDestroy
 * removes the listener and the receiver.
 */
package com.bralerix.ui.themes.detail.style2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import ad.RewardListener
import app.analytics.events.TmUnlockRwEvent
import app.themedetail.ThemePageAdapter
import app.themedetail.ThemeStyle2ViewModel
import app.themedetail.TimeoutAppluckCoroutine
import app.themedetail.UnlockClickHandler
import app.themedetail.UnlockDialogHandler
import app.themedetail.ViewModelResetAction
import app.unlock.ApplyState
import app.unlock.UnlockViewModel
import app.util.viewmodel.DebouncedClickListener
import app.util.viewmodel.EventObserver
import appluck.AppluckHelper
import base.BindingActivity
import com.bralerix.data.model.ThemePageItem
import com.bralerix.service.PackThemeDownloadService
import com.bralerix.ui.themes.detail.ApplyThemeRecorder
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.SoundPreviewRegistry
import unlock.UnlockRecordManager

/**
 * Theme detail, style 2: the theme of extra "key" with its action button (unlock by a rewarded ad,
 * download, apply) over a grid of recommended themes. Extras: "key", "key_source", "key_for_vip".
 */
class ThemeDetailStyle2Activity : BindingActivity<ThemeDetailStyle2Binding>() {

    private val style2ViewModel: ThemeStyle2ViewModel by viewModels()

    /** Shared with the unlock dialog, which reads it as its activity's view model. */
    private val unlockViewModel: UnlockViewModel by viewModels()

    var unlockDialog: ThemeUnlockDialogFragment? = null

    private val adapter = ThemePageAdapter()
    /**
     * The AppLuck fallback timer; onAdLoaded cancels it, and watchRewardAd starts a new one only
     * when none is active.
     */
    private var timeoutJob: Job? = null
    /**
     * True from the moment this page shows an ad until that ad closes, so onAdClosed ignores the
     * closes of other ads.
     */
    private var adShowing = false
    private val loading by lazy { LoadingView(binding.loadingBar) }

    /** The partner page opened when the rewarded ad is late; its reward unlocks like the ad's. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAppluckResult)

    fun getViewModel() = style2ViewModel

    fun getLoadingView() = loading

    /** The spinner shown while the page waits (for the theme, or for the rewarded ad). */
    class LoadingView(private val bar: View) {
        fun setLoading(loading: Boolean) {
            bar.isVisible = loading
        }
    }

    private val rewardListener = object : RewardListener() {
        override fun onAdLoaded(oid: String) {
            // Only a load this page is waiting for is shown. Clearing rewardPending keeps a second
            // load from showing another ad.
            if (!style2ViewModel.rewardPending || isFinishing) return
            timeoutJob?.cancel()
            style2ViewModel.rewardPending = false
            loading.setLoading(false)
            adShowing = true
            TmUnlockRwEvent.show(this@ThemeDetailStyle2Activity)
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (!adShowing) return
            adShowing = false
            // rewardEarned comes from RewardListener; true leads to the download, and false sends
            // the dialog back to its unlock step.
            onUnlockResult(rewardEarned)
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts carry the download url, so those for other themes, or arriving after
            // destroy, are dropped.
            if (isDestroyed || intent.getStringExtra("url") != style2ViewModel.rawZipUrl) return
            when (intent.action) {
                PackThemeDownloadService.ACTION_PROGRESS -> {
                    // Defaults to -1 when the extra is missing, and that value is passed on
                    // unchanged.
                    val progress = intent.getIntExtra("progress", -1)
                    style2ViewModel.progressData.value = progress
                    unlockViewModel.postType(progress)
                }
                PackThemeDownloadService.ACTION_STATUS -> {
                    // A missing extra reads as -1; any status not equal to STATUS_DONE counts as a
                    // failure.
                    val done = intent.getIntExtra("status", -1) == PackThemeDownloadService.STATUS_DONE
                    SoundPreviewRegistry.Holder.INSTANCE.stopPreview()
                    style2ViewModel.reportDownloadResult(done)
                    style2ViewModel.updateButtonState()
                    if (done) {
                        unlockViewModel.postRefresh()
                    } else {
                        unlockViewModel.adWatchedMutable.value = true
                    }
                }
            }
        }
    }

    override fun createBinding() = ThemeDetailStyle2Binding.inflate(layoutInflater)

    override fun initViews() {
        // Missing extras become empty strings and false, so none of these fields is set to null.
        style2ViewModel.themeKey = intent.getStringExtra("key") ?: ""
        style2ViewModel.source = intent.getStringExtra("key_source") ?: ""
        style2ViewModel.vipOverride = intent.getBooleanExtra("key_for_vip", false)

        binding.ivBack.setOnClickListener { finish() }
        val actionClick = UnlockClickHandler(this)
        binding.tvAction.setOnClickListener(DebouncedClickListener { actionClick.invoke(it) })
        binding.statusPage.setRetryListener(ViewModelResetAction(this))
        val grid = GridLayoutManager(this, 2)
        // Theme cards take one column; the ad and its placeholder take the whole row.
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.items[position] is ThemePageItem) 1 else 2
        }
        binding.rvRecommend.layoutManager = grid
        binding.rvRecommend.adapter = adapter
        // Opens another instance of this page for the tapped theme with the current source;
        // key_for_vip is not passed, so it reads false there.
        adapter.onItemClick = { item ->
            startActivity(
                Intent(this, ThemeDetailStyle2Activity::class.java)
                    .putExtra("key", item.pageItem.key)
                    .putExtra("key_source", style2ViewModel.source)
            )
        }

        val filter = IntentFilter(PackThemeDownloadService.ACTION_PROGRESS)
        filter.addAction(PackThemeDownloadService.ACTION_STATUS)
        // Registered on the application context; onDestroy unregisters on the same instance.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(downloadReceiver, filter)
        TmUnlockRwEvent.addListener(rewardListener)
        style2ViewModel.fetchTheme()
        // Runs in lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch { AppluckHelper.preload() }
    }

    override fun initObservers() {
        style2ViewModel.themeLiveData.observe(this) { theme ->
            binding.tvTitle.text = theme.name
            Glide.with(binding.ivPreview).load(theme.preview)
                .placeholder(R.drawable.promotion_theme_placeholder).into(binding.ivPreview)
        }
        // loadingData is raised when no theme came back.
        style2ViewModel.loading.observe(this) { binding.statusPage.setErrorVisible(it) }
        style2ViewModel.themeLoading.observe(this) { loading.setLoading(it) }
        style2ViewModel.themeList.observe(this) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            // The whole list is replaced on each emission, so every row rebinds.
            adapter.notifyDataSetChanged()
        }
        style2ViewModel.applyStateLiveData.observe(this) { state ->
            binding.pbDownload.isVisible = state == ApplyState.DOWNLOADING
            // Exactly one of the progress bar and the action label is visible.
            binding.tvAction.isVisible = state != ApplyState.DOWNLOADING
            // Any state not listed, null included, shows the download label.
            binding.tvAction.setText(
                when (state) {
                    ApplyState.APPLIED -> R.string.theme_detail_applied
                    ApplyState.APPLY -> R.string.theme_detail_apply
                    ApplyState.REWARD_UNLOCK -> R.string.theme_detail_unlock
                    ApplyState.DOWNLOADING -> R.string.theme_detail_downloading
                    else -> R.string.theme_detail_download
                }
            )
        }
        // Values outside 0..100, such as -1, leave the bar as it is.
        style2ViewModel.progress.observe(this) { progress ->
            if (progress in 0..100) binding.pbDownload.progress = progress
        }
        // The dialog's buttons: watch the ad, then apply once downloaded.
        unlockViewModel.download.observe(this, EventObserver<Unit> { watchRewardAd() })
        unlockViewModel.adState.observe(this, EventObserver<Boolean> { applyTheme() })
    }

    /** A locked theme: the unlock dialog explains the rewarded ad; source is where it was asked from. */
    fun startUnlock(source: String) {
        // A source from the extras wins, and the argument only fills an empty one. Example: an
        // empty extra and source "btn" give "btn".
        style2ViewModel.source = style2ViewModel.source.ifEmpty { source }
        UnlockDialogHandler(this).invoke(binding.tvAction)
    }

    /** Applies a downloaded theme, or downloads it first. */
    fun applyTheme() {
        // APPLY or APPLIED applies the theme again; any other state, null included, starts the
        // download.
        when (style2ViewModel.applyStateLiveData.value) {
            ApplyState.APPLY, ApplyState.APPLIED -> {
                ApplyThemeRecorder.record(style2ViewModel.pkgName)
                style2ViewModel.updateButtonState()
                Toast.makeText(this, R.string.theme_applied_toast, Toast.LENGTH_SHORT).show()
            }
            else -> startDownload()
        }
    }

    private fun startDownload() {
        val url = style2ViewModel.rawZipUrl
        // Without a url or a package name nothing happens and the button state stays as it was.
        if (url.isNullOrBlank() || style2ViewModel.pkgName.isBlank()) return
        UnlockRecordManager.getInstance().markUnlocked(style2ViewModel.pkgName)
        PackThemeDownloadService.startDownload(this, style2ViewModel.themeLiveData.value?.name ?: "", url, style2ViewModel.pkgName)
        style2ViewModel.applyStateData.value = ApplyState.DOWNLOADING
        unlockViewModel.postProgress(ThemeUnlockDialogFragment.TYPE_DOWNLOAD)
    }

    private fun watchRewardAd() {
        // A ready ad is shown at once. rewardPending stays false, so onAdLoaded ignores it, while
        // adShowing lets onAdClosed handle its close.
        if (TmUnlockRwEvent.isLoaded()) {
            adShowing = true
            TmUnlockRwEvent.show(this)
            return
        }
        // Otherwise the page waits, and onAdLoaded shows the ad once this load completes, if the
        // page is still open.
        style2ViewModel.rewardPending = true
        unlockViewModel.postUnlock(true)
        loading.setLoading(true)
        TmUnlockRwEvent.load(this)
        // The timer starts only when AppLuck is enabled and none is already running, so repeated
        // taps do not stack timers.
        if (AppluckHelper.isEnabled() && timeoutJob?.isActive != true) {
            timeoutJob = lifecycleScope.launch { TimeoutAppluckCoroutine(this@ThemeDetailStyle2Activity).execute() }
        }
    }

    private fun onUnlockResult(success: Boolean) {
        // A result that arrives while the page is finishing is dropped.
        if (isFinishing) return
        if (success) {
            style2ViewModel.costCounted = true
            startDownload()
        } else {
            unlockViewModel.postProgress(ThemeUnlockDialogFragment.TYPE_UNLOCK)
        }
    }

    private fun onAppluckResult(result: ActivityResult) {
        // Only RESULT_OK with appluck_reward_result true counts; a cancel or a missing extra does
        // nothing here.
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("appluck_reward_result", false) == true
        ) {
            onUnlockResult(true)
        }
    }

    override fun onDestroy() {
        // Undoes both registrations from initViews before the superclass's onDestroy runs.
        TmUnlockRwEvent.removeListener(rewardListener)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }
}
