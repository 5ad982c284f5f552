/*
 * Bottom sheet that lets the user unlock a download by watching a rewarded ad, then shows download
 * progress and finally an apply button. The fragment registers itself as the presenter's
 * ActionListener and a DownloadListener on the presenter's ad state. A tap on the unlock button
 * sets pendingUnlock, and the ad callbacks either show the ad or reset the flag. The presenter
 * callbacks onClick, onSelect and onDismiss switch the views between the content, progress and
 * apply states, and both listeners are detached in onDestroyView.
 */
package app.unlock2

import ad.RewardAd
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import base.BaseSheetFragment
import app.binding.ButtonPanelBinding
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.track.TrackSpec
import extensions.hide
import extensions.show
import theme.holders.ActionListener
import theme.holders.ContentView
import fj.TrackSpecUtils
import app.ui.click.ClickHandler

class UnlockSheetFragment : BaseSheetFragment<ButtonPanelBinding>(), ActionListener {
    companion object {
        val emptyArgs = bundleOf()
    }

    @JvmField var presenter: ContentView? = null
    /**
     * True from the unlock tap until the ad loads or fails. It blocks repeated taps and lets
     * onAdLoaded show the ad only when the user asked for it.
     */
    var pendingUnlock = false
    private val downloadListener = DownloadListener()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ButtonPanelBinding = ButtonPanelBinding.bind(
        inflater.inflate(
            R.layout.fragment_unlock_sheet,
            container,
            false,
        ),
    )

    override fun initObservers() {
        presenter?.getState()?.setListener(downloadListener)
        presenter?.getSource()?.loadIfEmpty(binding.cardUnlockAd, requireActivity())
        binding.btnUnlockAd.setOnClickListener {
            // While a request is pending, further taps do nothing.
            if (!pendingUnlock) {
                pendingUnlock = true
                // An ad loaded beforehand counts as loaded now; otherwise its load is awaited.
                presenter?.getState()?.let { if (it.isReady()) downloadListener.onAdLoaded(it.oid) else it.loadAd(requireActivity()) }
                binding.tvUnlockTitle.text = presenter?.getTitle()
            }
        }
        binding.btnApply.setOnClickListener(ClickHandler(this, 18))
    }

    override fun initViews() {
        // Falls back to 0 when the arguments or the key are missing, which selects the content
        // layout.
        val mode = arguments?.getInt("key_mode_params", 0) ?: 0
        // Mode 1: the sheet is opened while the download is already running
        if (mode == 1) {
            binding.tvUnlockTitle.text = getString(R.string.keyboards_downloading)
            binding.llUnlockContent.hide()
            binding.progressBarDownload.root.visibility = View.VISIBLE
        } else {
            binding.llUnlockContent.visibility = View.VISIBLE
            binding.progressBarDownload.root.hide()
        }

        // Apply stays hidden here even when a custom title is given; only onDismiss reveals it.
        binding.btnApply.hide()
        val applyTitle = arguments?.getString("extra_apply_btn_title")
        if (!applyTitle.isNullOrEmpty()) {
            binding.btnApply.text = applyTitle
        }

        presenter?.setListener(this)
        arguments?.let { args ->
            val trackSpec = args.getParcelable<TrackSpec>("track_spec")
            val spec = TrackSpec()
            TrackSpecUtils.copyFrom(spec, trackSpec)
            spec.type
        }
    }

    override fun onClick() {
        binding.btnDownload.hide()
        binding.btnApply.hide()
        binding.llUnlockContent.hide()
        binding.progressBarDownload.root.show()
    }

    /**
     * The progress bar is made visible even if onClick was never called, so progress updates alone
     * are enough to switch to the progress view.
     */
    override fun onSelect(progress: Int) {
        if (binding.progressBarDownload.root.visibility != View.VISIBLE) {
            binding.progressBarDownload.root.show()
        }
        binding.progressBarDownload.progressBar.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }

    override fun onDestroyView() {
        // Detaching before super keeps late presenter or ad callbacks from touching a binding that
        // is being destroyed.
        presenter?.setListener(null)
        presenter?.getState()?.removeListener(downloadListener)
        super.onDestroyView()
    }

    /**
     * "extra_apply_title" replaces the default success text only when it is non-empty.
     */
    override fun onDismiss() {
        binding.btnDownload.hide()
        binding.tvUnlockTitle.text = getString(R.string.download_success_tip)
        val applyTitle = arguments?.getString("extra_apply_title")
        if (!applyTitle.isNullOrEmpty()) {
            binding.tvUnlockTitle.text = applyTitle
        }
        binding.progressBarDownload.root.hide()
        binding.llUnlockContent.hide()
        binding.btnApply.show()
    }

    inner class DownloadListener : RewardAd() {
        /**
         * Clears every control so only the title remains, then hands over to the presenter's
         * loading flow.
         */
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            binding.btnDownload.hide()
            binding.llUnlockContent.hide()
            binding.progressBarDownload.root.hide()
            binding.btnApply.hide()
            binding.tvUnlockTitle.text = presenter?.getTitle()
            presenter?.showLoading()
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            // Resetting the flag lets the user tap unlock again after a failed load.
            pendingUnlock = false
        }

        override fun onAdLoaded(oid: String) {
            // A load that the user did not request through the unlock button does not show the ad.
            if (pendingUnlock) {
                pendingUnlock = false
                presenter?.getState()?.show(requireActivity())
            }
        }
    }
}
