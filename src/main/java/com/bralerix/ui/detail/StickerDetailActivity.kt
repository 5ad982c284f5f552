/*
 * Detail page for the sticker pack passed as "extra_sticker_res". `initViews` asks
 * `StickerDetailViewModel` to load the pack, and `initObservers` renders the pack, the status
 * number and the progress; the primary button's action is chosen from the current status.
 * Unlocking goes through `UnlockRwState`: a ready ad is shown at once. Otherwise
 * `DownloadListener` waits for the ad to load while `DownloadViewModel`'s spinner shows and a
 * timeout job runs. A reward from either path ends in `handleRewardResult`, which downloads the
 * pack. The listener registered in `initObservers` is removed in `onDestroy`.
 */
package com.bralerix.ui.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import ad.RewardListener
import app.binding.StickerDetailBinding
import app.callback.CallbackDispatcher
import app.state.DetailExitState
import app.state.DetailNaState
import app.state.UnlockRwState
import base.BindingActivity
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.plugin.track.TrackSpec
import com.bumptech.glide.Glide
import com.ikeyboard.theme.cool.dark.girl.R
import fj.putSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sticker.detail.StickerAdapter
import sticker.detail.StickerDetailViewModel

/**
 * Full-screen detail of a sticker pack: its stickers in a grid, and one button that downloads a
 * free pack, unlocks a locked one by a rewarded ad (AppLuck when the ad does not come in time),
 * or, once the pack is added, applies it in the try-out keyboard.
 */
class StickerDetailActivity : BindingActivity<StickerDetailBinding>() {

    /**
     * Both view models are scoped to this activity, so they survive rotation;
     * `getDownloadViewModel` hands out the spinner one.
     */
    private val viewModel: StickerDetailViewModel by viewModels()
    private val loadingViewModel: DownloadViewModel by viewModels()
    private val adapter = StickerAdapter()
    /**
     * The job is kept so `onAdLoaded` can cancel the timeout, and so `unlock` does not start a
     * second one while one is active.
     */
    private var timeoutJob: Job? = null

    @JvmField
    val pageNameLazy: Lazy<String> = lazy { intent?.getStringExtra("page_name") ?: "" }

    val downloadListener = DownloadListener()

    /** Shows the rewarded ad once it loads, while the user waits on an unlock. */
    inner class DownloadListener : RewardListener() {
        // `active` is true only while an unlock is waiting for an ad to load, so ad loads that
        // arrive at other times show nothing.
        var active = false

        override fun onAdLoaded(oid: String) {
            // `active` is cleared before the ad is shown, so a second load callback cannot show
            // another ad. The `isFinishing` check keeps the ad from opening over a closing page.
            if (!active || isFinishing) return
            active = false
            timeoutJob?.cancel()
            loadingViewModel.setLoading(false)
            UnlockRwState.show(this@StickerDetailActivity)
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // `super` runs before `rewardEarned`, the base listener's value, is handed to
            // `handleRewardResult`.
            handleRewardResult(rewardEarned)
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            // On a load error only the spinner is hidden. `active` stays true and the timeout job
            // is not cancelled, so the timeout still runs.
            if (active) loadingViewModel.setLoading(false)
        }
    }

    /** The AppLuck page answers here with appluck_reward_result. */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 16).onActivityResult(it) }

    override fun createBinding() = StickerDetailBinding.inflate(layoutInflater)

    override fun getPageName() = pageNameLazy.value

    fun getDownloadViewModel(): DownloadViewModel = loadingViewModel

    override fun initViews() {
        val click = View.OnClickListener { onViewClick(it) }
        binding.backIcon.setOnClickListener(click)
        binding.primaryButton.setOnClickListener(click)
        // The stickers are laid out four to a row.
        binding.contentList.layoutManager = GridLayoutManager(this, 4)
        binding.contentList.adapter = adapter
        // The pack load is requested first, then the page view is tracked; results arrive through
        // the observers set in `initObservers`.
        viewModel.loadStickerDetail(intent)
        viewModel.trackDetailPage(intent, "show")
    }

    override fun initObservers() {
        // The listener is set before any unlock can happen, so ad callbacks always find this page.
        UnlockRwState.setListener(downloadListener)
        viewModel.resLiveData.observe(this) { res ->
            binding.titleText.text = res.title
            binding.nameText.text = res.title
            Glide.with(binding.stickerPreview).load(res.icon).into(binding.stickerPreview)
            // The grid is replaced, not appended to, and fully redrawn. A pack with null sticker
            // content shows an empty grid.
            adapter.items.clear()
            adapter.items.addAll(res.stickerContent?.stickerConfigs.orEmpty())
            adapter.notifyDataSetChanged()
        }
        viewModel.progressLiveData.observe(this) { showStatus(it) }
        viewModel.progressValue.observe(this) { percent ->
            binding.progressBar.progress = percent
            binding.progressText.text = getString(R.string.sticker_progress_percent, percent)
        }
        loadingViewModel.loading.observe(this) { loading ->
            binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        DetailNaState.showIn(binding.adContainer, this)
    }

    /** 1 download, 2 unlock, 3 and 4 saving with progress, 5 added and ready to apply. */
    private fun showStatus(status: Int) {
        // Worked cases: status 3 or 4 hides the button and shows the progress group. Status 5
        // shows the button labelled apply plus the applied text. Status 2 reads unlock, and every
        // other value reads download.
        val saving = status == 3 || status == 4
        binding.primaryButton.visibility = if (saving) View.GONE else View.VISIBLE
        binding.progressGroup.visibility = if (saving) View.VISIBLE else View.GONE
        binding.appliedText.visibility = if (status == 5) View.VISIBLE else View.GONE
        binding.primaryButton.setText(
            when (status) {
                2 -> R.string.sticker_unlock
                5 -> R.string.sticker_apply
                else -> R.string.sticker_download
            }
        )
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_back -> exit()
            // Clicks are matched by view id, so `backIcon` and `primaryButton` must carry the ids
            // `iv_back` and `tv_action`. A null status, or 3 or 4, does nothing.
            R.id.tv_action -> when (viewModel.progressLiveData.value) {
                1 -> {
                    viewModel.trackDetailPage(intent, "download_click")
                    viewModel.downloadSticker()
                }
                2 -> {
                    viewModel.trackDetailPage(intent, "unlock_click")
                    unlock()
                }
                5 -> {
                    viewModel.trackDetailPage(intent, "apply_click")
                    apply()
                }
            }
        }
    }

    private fun unlock() {
        // A ready ad is shown directly. `active` is set false so `onAdLoaded` cannot show it a
        // second time.
        if (UnlockRwState.isReady()) {
            downloadListener.active = false
            UnlockRwState.show(this)
            return
        }
        downloadListener.active = true
        loadingViewModel.setLoading(true)
        UnlockRwState.load(this, null)
        val job = timeoutJob
        // Repeated taps while the timeout is still running reuse it instead of stacking another
        // one.
        if (job == null || !job.isActive) {
            timeoutJob = lifecycleScope.launch { startTimeoutAppluck() }
        }
    }

    /** A reward, from the ad or from AppLuck, downloads the pack. */
    fun handleRewardResult(success: Boolean) {
        // A failed reward, or one arriving while the page closes, leaves every state as it was.
        if (!success || isFinishing) return
        downloadListener.active = false
        loadingViewModel.setLoading(false)
        viewModel.trackDetailPage(intent, "unlock")
        viewModel.downloadSticker()
    }

    private fun apply() {
        // The try-out keyboard is started before the close broadcast is sent, and this page then
        // finishes.
        startActivity(tryoutIntent(this, viewModel.buildTrackSpec(intent, false)))
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(Intent("action_close_download_activity"))
        finish()
    }

    private fun exit() {
        // The back icon and system back both come here, so the exit state is always shown before
        // finishing.
        DetailExitState.show(this)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        exit()
    }

    override fun onDestroy() {
        // The listener is removed before `super` so that no ad callback reaches a destroyed page.
        UnlockRwState.removeListener(downloadListener)
        super.onDestroy()
    }

    /** The loading spinner shown while the rewarded ad is on its way. */
    class DownloadViewModel : ViewModel() {
        /**
         * It starts false, so the spinner is hidden until an unlock has to wait.
         */
        val loading = MutableLiveData(false)

        fun setLoading(loading: Boolean) {
            this.loading.value = loading
        }
    }

    /** The debug line for an AppLuck result, built only when logged. */
    class RequestResultLogger(private val requestCode: Int, private val isSuccess: Boolean) : () -> Any {
        /**
         * As a function object, the message string is only built when the logger calls it.
         */
        override fun invoke() = "request code = $requestCode, isSuccess = $isSuccess"
    }

    companion object IntentFactory {
        /**
         * This exposes the companion object to Java as a static field named `companion`.
         */
        @JvmField
        val companion: IntentFactory = this

        /**
         * The try-out keyboard (com.bralerix.ui.tryout.TryoutKeyboardActivity, named by class) with
         * the added stickers: try-out type 11.
         */
        fun tryoutIntent(context: Context, spec: TrackSpec?): Intent =
            Intent().setClassName(context, "com.bralerix.ui.tryout.TryoutKeyboardActivity")
                .putExtra("key_tryout_type", 11)
                .putExtra("key_source", "")
                .apply { if (spec != null) putSpec(spec) }

        /**
         * "page_name" is what `pageNameLazy` reads back on the opened page.
         */
        @JvmStatic
        fun newIntent(context: Context, item: StickerResViewItem, pageName: String?): Intent =
            Intent(context, StickerDetailActivity::class.java)
                .putExtra("extra_sticker_res", item)
                .putExtra("page_name", pageName)
    }
}
