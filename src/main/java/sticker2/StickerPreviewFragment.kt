/*
 * Shows a sticker pack as a paged preview sheet and lets the user apply, download or unlock it
 * through one progress code held in viewModel. A page tap first checks keyboard setup, then acts
 * on the current code: 5 applies, 1 or 3 downloads, 2 opens the unlock dialog. For a locked pack,
 * the unlock dialog raises a download event on adViewModel, which loads or shows the rewarded ad.
 * The ad's reward callback restarts the download, and an adState event later applies the sticker
 * and closes the sheet. resumeCheckPending carries an unfinished tap across a trip to keyboard
 * setup so that onResume can finish it.
 */
package sticker2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.data.model.ResStickerElement
import com.bralerix.ui.banner.BannerView
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.detail.StickerDetailActivity
import ad.RewardListener
import app.ads.events.AdEventLogger
import base.BaseSheetFragment
import app.config.RewardConfig
import app.databinding.DialogStickerDetailPreviewBinding
import keyboard.KeyboardEnabledChecker
import app.setup.buildKeyboardBundle
import app.state.ApplyEnterState
import app.state.DetailExitState
import app.state.PreviewNabState
import app.state.UnlockNaState
import app.state.UnlockRwState
import fj.TrackSpecUtils
import app.tracking.events.ApplyBaEvent
import app.unlock.UnlockDialogFragment
import app.unlock.UnlockViewModel
import app.ui.listener.PagerCallback
import util.ThemeUtils
import app.util.viewmodel.Event
import app.util.viewmodel.EventObserver
import ui.pager.ScalePageTransformer

class StickerPreviewFragment : BaseSheetFragment<DialogStickerDetailPreviewBinding>() {

    internal val viewModel: StickerPreviewViewModel by viewModels()
    internal val adViewModel: UnlockViewModel by viewModels()
    private val pagerAdapter = StickerPreviewAdapter()

    private val logTag = "StickerPreviewFragment"

    private var unlockDialog: UnlockDialogFragment? = null
    private var loadJob: Job? = null
    /**
     * Set when the user leaves for keyboard setup and cleared by handleStatusCode; while true,
     * each onResume tries the tapped action again.
     */
    private var resumeCheckPending = false

    /**
     * The result is ignored apart from setting the flag, so the actual check happens in onResume
     * once the fragment is back in front.
     */
    internal val setupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resumeCheckPending = true
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStickerDetailPreviewBinding {
        val view = inflater.inflate(R.layout.dialog_sticker_detail_preview, container, false)
        // missingId always holds the id being looked up, so the exception names the first view not
        // found; for example, a layout without ivClose fails with that id's resource name.
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (adContainer != null) {
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            if (ivClose != null) {
                missingId = R.id.pagerSticker
                val pagerSticker = ViewBindings.findChildViewById<BannerView<ResStickerElement, StickerPreviewAdapter>>(view, R.id.pagerSticker)
                if (pagerSticker != null) {
                    missingId = R.id.tvStickerCount
                    val tvStickerCount =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStickerCount)
                    if (tvStickerCount != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The layout root must be a FrameLayout, or this cast throws.
                            return DialogStickerDetailPreviewBinding(
                                view as FrameLayout,
                                adContainer,
                                ivClose,
                                pagerSticker,
                                tvStickerCount,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    internal val rewardListener = RewardWaiter()

    /**
     * Registered with UnlockRwState in initObservers and removed in onDestroyView, so callbacks
     * stop once the view is gone.
     */
    inner class RewardWaiter : RewardListener() {

        // True only between a load this fragment asked for and the matching onAdLoaded; it is
        // cleared before showing so a later load does not show the ad a second time.
        var awaitingReward: Boolean = false

        override fun onRewardEarned(placement: String) {
            super.onRewardEarned(placement)
            // handleAdResult restarts the download on true and resets the dialog's progress to 0
            // on false.
            handleAdResult(rewardEarned)
        }

        override fun onAdLoaded(placement: String) {
            val activityRef = activity ?: return
            // Loads started by the preloading in onResume leave awaitingReward false, so they end
            // here without showing the ad.
            if (activityRef.isFinishing || !awaitingReward) return

            // The ad has arrived, so any running timeout coroutine is stopped.
            loadJob?.cancel(null)

            activity?.let {
                awaitingReward = false
                UnlockRwState.show(it)
            }
        }

        override fun onAdLoadError(placement: String, msg: String) {
            AdEventLogger.AdEventValidator.validate(placement, msg)
        }
    }

    override fun initObservers() {
        UnlockRwState.addListener(rewardListener)

        // Code 4 opens a second dialog with key_type 1 only when the unlock dialog is not on
        // screen; if it is showing, that dialog gets progress 1 instead. The dialog opened here is
        // not stored in unlockDialog.
        viewModel.progress.observe(this) { progress ->
            when (progress) {
                4 -> {
                    if (unlockDialog?.isShowing() != true) {
                        val dialog = UnlockDialogFragment().apply {
                            arguments = bundleOf("key_type" to 1)
                        }
                        dialog.showDialog(childFragmentManager, "DownloadDialog")
                    } else {
                        adViewModel.postProgress(1)
                    }
                }

                5 -> adViewModel.postRefresh()
                3 -> {
                    viewModel.reportDetailPage(viewModel.intent, "unlock")
                }
            }
        }

        // If no ad is loaded yet, a load is requested with awaitingReward set, so onAdLoaded shows
        // it when it arrives. If an ad is already loaded, it is shown at once.
        adViewModel.download.observe(this, EventObserver {
            if (!UnlockRwState.isLoaded()) {
                activity?.let {
                    rewardListener.awaitingReward = true
                    UnlockRwState.load(it, null)
                }
                adViewModel.postUnlock(true)
                val job = loadJob
                // The active-job check keeps repeated download events from starting more than one
                // timeout coroutine.
                if (RewardConfig.isTimeoutEnabled() && (job == null || !job.isActive)) {
                    loadJob = lifecycleScope.launch { startTimeoutAppluck() }
                }
            } else activity?.let {
                rewardListener.awaitingReward = false
                UnlockRwState.show(it)
            }
        })

        // The unlock sheet's button posts type 1 (unlock asked for); the rewarded ad answers it.
        adViewModel.type.observe(this) { type ->
            if (type == 1 && unlockDialog?.isShowing() == true) adViewModel.downloadMutable.value = Event(Unit)
        }

        adViewModel.adState.observe(this, EventObserver {
            applyStickerAndDismiss()
        })

        adViewModel.title.observe(this) { title ->
            viewModel.reportUnlockPopup(viewModel.intent, title)
        }

        viewModel.percent.observe(this) { percent ->
            adViewModel.postProgress(percent)
        }
    }

    /**
     * dismissAllowingStateLoss is used because this can run from ad and LiveData callbacks after
     * the activity's state has been saved. The local broadcast goes to any receiver registered for
     * action_close_download_activity.
     */
    private fun applyStickerAndDismiss() {
        val activity = activity ?: return
        viewModel.reportDetailPage(viewModel.intent, "apply")
        val intent = StickerDetailActivity.tryoutIntent(activity, null)
        viewModel.intent?.let {
            TrackSpecUtils.putTrackSpec(
                intent,
                viewModel.buildTrackSpec(it, false)
            )
        }

        startActivity(intent)
        LocalBroadcastManager.getInstance(activity.applicationContext)
            .sendBroadcast(Intent("action_close_download_activity"))
        dismissAllowingStateLoss()
    }

    private fun onItemClick() {
        val activityRef = activity ?: return
        // With no progress code set yet (an unlocked pack that is not added has none), a tap does
        // nothing.
        val progress = viewModel.progress.value ?: return
        if (KeyboardEnabledChecker.isSetupRequired(activityRef)) {
            startActivity(
                SetupKeyboardActivity.newIntent(
                    activityRef,
                    buildKeyboardBundle("sticker", "other")
                )
            )
            // The flag is set after starting setup, so onResume finishes the tap once setup is
            // done.
            resumeCheckPending = true
        } else {
            handleStatusCode(progress)
        }
    }

    /**
     * Clearing the flag first keeps onResume from running the same action again. Codes 0 and 4
     * fall through the when without doing anything.
     */
    private fun handleStatusCode(code: Int) {
        resumeCheckPending = false
        when (code) {

            5 -> {
                viewModel.reportDetailPage(viewModel.intent, "apply_click")
                applyStickerAndDismiss()
            }

            1,
            3,
            -> viewModel.downloadSticker()

            2 -> {
                viewModel.reportDetailPage(viewModel.intent, "unlock_click")
                val dialog = UnlockDialogFragment().apply {
                    arguments = bundleOf("key_type" to 0)
                }
                // Stored so the type and progress observers can check whether this dialog is
                // showing.
                unlockDialog = dialog
                dialog.showDialog(childFragmentManager, "UnlockDialog")
                viewModel.reportUnlockPopup(viewModel.intent, "show")
            }
        }
    }

    private fun handleAdResult(success: Boolean) {
        val activityRef = activity ?: return
        if (activityRef.isFinishing) {
            return
        }
        if (success) {
            // Setting 3 before downloading makes the progress observer report the unlock.
            viewModel.progressLiveData.value = 3
            viewModel.downloadSticker()
        } else {
            adViewModel.postProgress(0)
        }
    }

    private fun updatePageIndicator(position: Int) {
        // Position 0 of 12 items shows "1/12".
        binding!!.tvStickerCount.text = "${position + 1}/${pagerAdapter.itemCount}"
    }

    override fun onDestroyView() {
        UnlockRwState.removeListener(rewardListener)
        unlockDialog = null
        // The parent gets an empty bundle under the key "StickerPreview" each time the view is
        // destroyed.
        setFragmentResult("StickerPreview", Bundle())
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AdCoverManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Preloads ads on every resume; awaitingReward is not set, so a rewarded ad loaded here
        // waits for an explicit show.
        activity?.let {
            UnlockRwState.load(it, null)
            DetailExitState.load(it, null)
            ApplyEnterState.load(it, null)
            ApplyBaEvent.instance.load(it, null)
            UnlockNaState.load(it, null)
        }
        // If setup is still required, or no progress is set, the flag stays true and the next
        // resume checks again.
        if (resumeCheckPending && activity != null) {
            val activityRef = activity ?: return
            val progress = viewModel.progress.value ?: return
            if (!KeyboardEnabledChecker.isSetupRequired(activityRef)) {
                handleStatusCode(progress)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val bindingRef = binding!!
        val bannerView = bindingRef.pagerSticker

        pagerAdapter.clickListener = ::onItemClick

        bannerView.setAdapter(pagerAdapter)
        // Keeping three pages on each side attached lets neighbouring pages stay visible with
        // their scale and margin transforms.
        bannerView.getViewPager2().offscreenPageLimit = 3

        val context = bindingRef.root.context
        val offset = ThemeUtils.dpToPx(context, 15f)
        val pageMargin = ThemeUtils.dpToPx(context, 65f)
        if (offset > 0) {
            bannerView.pageTransformer.addTransformer(MarginPageTransformer(offset))
        }
        val scaleTransformer = ScalePageTransformer()
        bannerView.pageTransformer.addTransformer(scaleTransformer)
        // Padding is added only when the 65 dp margin converts to a positive size. At 3x density,
        // 15 dp is 45 px and 65 dp is 195 px, so each side gets 240 px.
        val margin = if (pageMargin > 0) pageMargin + offset else 0
        bannerView.applyPadding(margin, margin)
        bannerView.pageChangeListener = object : PagerCallback {

            override fun onRefresh() {}
            override fun onRetry() {}
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
            }
        }

        val item =
            arguments?.getParcelable<StickerResViewItem>("extra_sticker_res")

        if (item != null) {

            val pageName =
                arguments?.getString("page_name") ?: "customize_page_Sticker"
            viewModel.resViewItem = item
            viewModel.pageName = pageName
            viewModel.intent?.putExtra("page_name", pageName)
            viewModel.reportDetailPage(viewModel.intent, "show")

            item.res?.title?.let {
                bindingRef.tvTitle.text = it
            }

            val configs = item.res?.stickerContent?.stickerConfigs

            // When the item has no configs, the adapter keeps its current items.
            if (configs != null) {
                pagerAdapter.items.clear()
                pagerAdapter.items.addAll(configs)
                pagerAdapter.notifyDataSetChanged()
            }

            val element = arguments?.getParcelable<ResStickerElement>("extra_sticker_element")

            // Locate the initially selected element among the pager items
            if (element != null) {
                // indexOfFirst gives -1 when no config key matches; 0 is used only when configs is
                // null.
                val index = configs?.indexOfFirst { it.key == element.key } ?: 0
                bindingRef.tvStickerCount.postDelayed(
                    BackgroundAdapter(index, this), 100L
                )
            }
        }

        bindingRef.ivClose.setOnClickListener { dismiss() }
        // The preview ad goes into adContainer, and adViewModel is given UnlockNaState for its ad
        // handling.
        PreviewNabState.showIn(bindingRef.adContainer, requireActivity())
        adViewModel.adHelper = UnlockNaState

        viewModel.resViewItem?.res?.let {
            viewModel.stickerRes.value = it
        }
        // This sets the starting code: an added pack starts at 5, lock type 1 at 2, and any other
        // lock at 1. A pack with no lock and not added gets no code, so taps are ignored.
        if (viewModel.resViewItem?.isAdded == true) {
            viewModel.progressLiveData.value = 5
        } else {
            viewModel.resViewItem?.res?.lock?.let { lock ->
                if (lock.type == 1) {
                    viewModel.progressLiveData.value = 2
                } else {
                    viewModel.progressLiveData.value = 1
                }
            }
        }
        // Paired with pause in onDismiss.
        AdCoverManager.resume()
    }
}
