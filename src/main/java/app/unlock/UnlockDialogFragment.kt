package app.unlock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseSheetFragment
import app.binding.ThemeUnlockDialogBinding
import extensions.hide
import extensions.show
import app.util.viewmodel.DebouncedClickListener
import app.util.viewmodel.EventObserver
import com.ikeyboard.theme.cool.dark.girl.R

/**
 * Unlock dialog; handles ad unlock, download, and completion states.
 */
class UnlockDialogFragment : BaseSheetFragment<ThemeUnlockDialogBinding>() {
    // Share the UnlockViewModel from the parent so this dialog shares state with it.
    internal val viewModel: UnlockViewModel by viewModels(ownerProducer = { requireParentFragment() })
    // Tracks current display state: 0 = default, 1 = downloading, 2 = downloaded.
    var type: Int = TYPE_DEFAULT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ThemeUnlockDialogBinding =
        ThemeUnlockDialogBinding.inflate(inflater, container)

    // Use SetTextI18n because progress updates use a dynamic percent string.
    @SuppressLint("SetTextI18n")
    override fun initObservers(): Unit = with(binding) {
        // adWatched is plain LiveData, so its last value is redelivered to each new view; a stored
        // true posts type 1 again.
        viewModel.adWatched.observe(viewLifecycleOwner) { watched ->
            if (watched) {
                // Ad completed — start the actual theme download.
                viewModel.postType(1)
                viewModel.postRefresh()
            }
        }

        // The download has finished: the success state with its Apply.
        viewModel.refresh.observe(viewLifecycleOwner, UnlockRefreshHandler(this@UnlockDialogFragment))

        // The type is cached here so that initViews can redraw without reading the LiveData.
        viewModel.type.observe(viewLifecycleOwner) { newType ->
            type = newType
            updateState(type)
        }

        viewModel.progress.observe(
            viewLifecycleOwner, EventObserver { progress ->
                pbDownloadPercent.progress = progress
                tvDownloadPercent.text = "$progress%"
            })

        // Waiting for the rewarded ad: the spinner in place of the unlock button.
        viewModel.unlock.observe(viewLifecycleOwner, EventObserver(UnlockStateHandler(this@UnlockDialogFragment)))

        btnUnlock.setOnClickListener(
            DebouncedClickListener {
                // This switches to the downloading state before the ad loads. If adHelper is null,
                // no ad is shown and the dialog stays in state 1.
                viewModel.postType(1)
                requireActivity().let { viewModel.adHelper?.showIn(adContainer, it) }
            },
        )

        // tvAction is only visible in state 2: Apply, which the parent answers through adState.
        tvAction.setOnClickListener(DebouncedClickListener(UnlockApplyClickHandler(this@UnlockDialogFragment)))

        viewModel.adHelper?.showIn(adContainer, requireActivity())
    }

    override fun initViews() = with(binding) {
        // A missing "key_type" reads as 0, which is TYPE_DEFAULT.
        arguments?.let { bundle ->
            type = bundle.getInt("key_type")
        }
        updateState(type)
        pbDownloadPercent.progress = 0
        tvDownloadPercent.text = "0%"
    }

    internal fun showUnlockState() = with(binding) {
        btnUnlock.show()
        loadingBar.hide()
        flUnlock.show()
    }

    internal fun showDownloadComplete() = with(binding) {
        flDownload.hide()
        flUnlock.hide()
        tvStatus.text = getString(R.string.download_theme_success_text)
        tvAction.show()
    }

    /**
     * Any value other than 1 or 2 falls through to the default unlock view.
     */
    internal fun updateState(type: Int) = with(binding) {
        when (type) {
            1 -> {
                flDownload.show()
                loadingBar.show()
                flUnlock.hide()
                tvStatus.text = getString(R.string.download_theme_description)
                tvAction.hide()
            }

            2 -> showDownloadComplete()
            else /* TYPE_DEFAULT */ -> {
                flDownload.hide()
                showUnlockState()
                tvStatus.text = getString(R.string.unlock_watch_ad_hint_text)
                tvAction.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }

    fun showDialog(manager: androidx.fragment.app.FragmentManager, tag: String) = show(manager, tag)

    fun isShowing(): Boolean = dialog?.isShowing == true

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
