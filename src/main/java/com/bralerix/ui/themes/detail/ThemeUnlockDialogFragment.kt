/*
 * Shows the theme unlock and download sheet, switching between an unlock view, a
 * download-in-progress view and a download-success view. The starting view comes from the type
 * stored in the arguments by the companion factories and is applied in initViews. After that,
 * observers on the activity-scoped UnlockViewModel and the two click listeners pass this fragment
 * to handler objects, and the public state methods below redraw the sheet.
 */
package com.bralerix.ui.themes.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import base.BaseSheetFragment
import com.ikeyboard.theme.cool.dark.girl.R
import app.binding.ThemeUnlockDialogBinding
import app.util.viewmodel.DebouncedClickListener
import app.util.viewmodel.EventObserver
import app.unlock.DetailApplyClickHandler
import app.unlock.DetailDownloadFailedHandler
import app.unlock.DetailProgressHandler
import app.unlock.DetailProgressValueHandler
import app.unlock.DetailRefreshHandler
import app.unlock.DetailUnlockClickHandler
import app.unlock.DetailUnlockStateHandler
import app.unlock.UnlockViewModel
import extensions.hide
import extensions.show

class ThemeUnlockDialogFragment : BaseSheetFragment<ThemeUnlockDialogBinding>() {
    /**
     * activityViewModels ties the model to the host activity, so this sheet shares the same
     * UnlockViewModel instance as the activity and its other fragments.
     */
    val viewModel: UnlockViewModel by activityViewModels()
    /**
     * Stays TYPE_UNLOCK unless the arguments supply another type.
     */
    private var type = TYPE_UNLOCK

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): ThemeUnlockDialogBinding {
        return ThemeUnlockDialogBinding.inflate(layoutInflater, root)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        viewModel.adWatched.observe(viewLifecycleOwner, DetailDownloadFailedHandler(this))
        viewModel.refresh.observe(viewLifecycleOwner, DetailRefreshHandler(this))

        viewModel.type.observe(viewLifecycleOwner, DetailProgressHandler(this))
        // Unlike the three observers above, progress and unlock are wrapped in EventObserver
        // before reaching their handlers.
        viewModel.progress.observe(viewLifecycleOwner, EventObserver(DetailProgressValueHandler(this)))
        viewModel.unlock.observe(viewLifecycleOwner, EventObserver(DetailUnlockStateHandler(this)))

        binding.btnUnlock.setOnClickListener(DebouncedClickListener(DetailUnlockClickHandler(this)))
        binding.tvAction.setOnClickListener(DebouncedClickListener(DetailApplyClickHandler(this)))

        // If adHelper is null, no ad is loaded into the container.
        viewModel.adHelper?.loadIfEmpty(binding.adContainer, requireActivity())
    }

    override fun initViews() {
        // Bundle.getInt returns 0 for a missing key, so arguments without KEY_TYPE also give
        // TYPE_UNLOCK.
        arguments?.let { type = it.getInt(KEY_TYPE) }
        updateForType(type)
        // Resets the bar and label so each sheet starts at 0% whatever type it opens with.
        binding.pbDownloadPercent.progress = 0
        binding.tvDownloadPercent.text = "0%"
    }

    /**
     * Used by the unlock branch of updateForType: the unlock button and frame are visible and the
     * loading bar is hidden.
     */
    fun showLoadingState() {
        binding.btnUnlock.show()
        binding.loadingBar.hide()
        binding.flUnlock.show()
    }

    fun showDownloadSuccess() {
        binding.flDownload.hide()
        binding.flUnlock.hide()
        binding.tvStatus.text = getString(R.string.download_theme_success_text)
        binding.tvAction.show()
    }

    /**
     * For example, type 1 shows the download frame and loading bar and hides the unlock frame and
     * action. Type 2 shows the success view. Any other value, including 0, gives the unlock view.
     */
    fun updateForType(type: Int) {
        when (type) {
            TYPE_DOWNLOAD -> {
                binding.flDownload.show()
                binding.loadingBar.show()
                binding.flUnlock.hide()
                binding.tvStatus.text = getString(R.string.download_theme_description)
                binding.tvAction.hide()
            }
            TYPE_DOWNLOAD_SUCCESS -> {
                showDownloadSuccess()
            }
            else -> {
                binding.flDownload.hide()
                showLoadingState()
                binding.tvStatus.text = getString(R.string.unlock_watch_ad_hint_text)
                binding.tvAction.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }

    companion object {
        const val TYPE_UNLOCK = 0
        const val TYPE_DOWNLOAD = 1
        const val TYPE_DOWNLOAD_SUCCESS = 2
        private const val KEY_TYPE = "key_type"

        /**
         * Only unlock and download have factories; TYPE_DOWNLOAD_SUCCESS is reached by calling
         * updateForType.
         */
        fun newUnlockInstance() = ThemeUnlockDialogFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, TYPE_UNLOCK) }
        }

        fun newDownloadInstance() = ThemeUnlockDialogFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, TYPE_DOWNLOAD) }
        }
    }
}
