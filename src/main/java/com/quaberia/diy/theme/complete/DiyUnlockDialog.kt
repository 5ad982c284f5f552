/*
 * Bottom sheet that shows the theme's locked parts held by the shared DiyCompleteViewModel, tracks
 * how far unlocking has gone and switches into a saving state. initViews reads the dialog type
 * from the arguments and sets up the list and the hidden progress bar. initObservers connects each
 * view-model stream to a handler, refreshes the header and, for type 1, enters the saving state at
 * once. That check relies on dialogType having been read in initViews first. The view model
 * belongs to the activity, so its rows and flags outlive this sheet, which is why onDestroyView
 * clears the loading marks and pendingApply.
 */
package com.quaberia.diy.theme.complete

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.diy.ads.UnlockRewardedAd
import app.torrazo.TorraZoTracker
import app.torrazo.DiyUnlockEvent
import app.util.viewmodel.EventObserver
import app.ui.clicks.bindClick
import extensions.hide
import extensions.show
import com.applovin.impl.mediation.debugger.ui.testmode.d_2
import com.google.android.material.search.c
import com.ikeyboard.theme.cool.dark.girl.R
import databinding.DialogDiyUnlockBinding
import app.binding.ProgressTextBinding
import diy.unlock.ItemsUpdateHandler
import diy.unlock.LoadingStateHandler
import diy.unlock.ProgressUpdateHandler
import diy.unlock.SaveErrorHandler
import diy.unlock.ToggleCallbackHandler
import diy.unlock.UnlockItemAdapter
import diy.unlock.UnlockItemClickListener
import diy.unlock.UnlockPairHandler
import diy.unlock.UnlockViewsHandler
import base.BaseSheetFragment

/**
 * Dialog: hiển thị danh sách item cần unlock; nút apply chỉ hiện khi đã unlock hết.
 */
class DiyUnlockDialog : BaseSheetFragment<DialogDiyUnlockBinding>() {

    /**
     * Stays 0 unless the KEY_TYPE argument is set; only the value 1 makes initObservers call
     * applyUnlock.
     */
    private var dialogType = 0


    /**
     * activityViewModels gives the same instance the activity and its other fragments get, so rows
     * chosen elsewhere appear here.
     */
    val viewModel: DiyCompleteViewModel by activityViewModels()
    var adapter: UnlockItemAdapter? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDiyUnlockBinding {
        val view = layoutInflater.inflate(R.layout.dialog_diy_unlock, container, false)
        // Tìm từng view con; thiếu view nào thì báo lỗi theo id của view đó
        var missingId = R.id.btnApply
        run findViews@{
            val btnApply = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnApply) ?: return@findViews
            missingId = R.id.flControl
            val flControl = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flControl) ?: return@findViews
            missingId = R.id.ivUnlockState
            val ivUnlockState =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivUnlockState) ?: return@findViews
            missingId = R.id.llUnlockNumber
            val llUnlockNumber =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUnlockNumber) ?: return@findViews
            missingId = R.id.proDownload
            val proDownload = ViewBindings.findChildViewById<View>(view, R.id.proDownload) ?: return@findViews
            // The progress views sit inside proDownload, so they have their own tracker and are
            // reported with proDownload's resources.
            var progressMissingId = R.id.progressDownload
            val progressDownload = ViewBindings.findChildViewById<ProgressBar>(proDownload, R.id.progressDownload)
            if (progressDownload != null) {
                progressMissingId = R.id.progressIcon
                // progressIcon must exist, but it is not passed into the binding.
                if (ViewBindings.findChildViewById<ProgressBar>(proDownload, R.id.progressIcon) != null) {
                    progressMissingId = R.id.progressText
                    val progressText =
                        ViewBindings.findChildViewById<AppCompatTextView>(proDownload, R.id.progressText)
                    if (progressText != null) {
                        val progressBinding =
                            ProgressTextBinding(proDownload as ConstraintLayout, progressDownload, progressText)
                        missingId = R.id.recyclerList
                        val recyclerList =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerList) ?: return@findViews
                        missingId = R.id.tvUnlockTitle
                        val tvUnlockTitle =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnlockTitle)
                                ?: return@findViews
                        missingId = R.id.tvUnlockedNumber
                        val tvUnlockedNumber =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnlockedNumber)
                                ?: return@findViews
                        // Returning here leaves createBinding, so the throws below run only when a
                        // lookup failed.
                        return DialogDiyUnlockBinding(
                            view as LinearLayoutCompat, btnApply, flControl, ivUnlockState,
                            llUnlockNumber, progressBinding, recyclerList, tvUnlockTitle, tvUnlockedNumber
                        )
                    }
                }
            }
            // A missing progress child ends the run block with this throw, so the throw after the
            // block only follows an early return@findViews.
            val resourceName = proDownload.resources.getResourceName(progressMissingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed.
        // The Event-wrapped streams pass through EventObserver and the rest go to plain handlers.
        viewModel.unlockItemsLive.observe(viewLifecycleOwner, ItemsUpdateHandler(this))
        viewModel.applyEventLive.observe(viewLifecycleOwner, EventObserver(ToggleCallbackHandler(this)))
        viewModel.allUnlockedLive.observe(viewLifecycleOwner, SaveErrorHandler(this))
        viewModel.progressStateLive.observe(viewLifecycleOwner, UnlockViewsHandler(this))
        viewModel.unlockedCountLive.observe(viewLifecycleOwner, ProgressUpdateHandler(this))
        viewModel.progressEventLive.observe(viewLifecycleOwner, EventObserver(LoadingStateHandler(this)))
        viewModel.unlockResultLive.observe(viewLifecycleOwner, EventObserver(UnlockPairHandler(this)))
        binding.llUnlockNumber.setOnClickListener(c(this, 1))
        binding.btnApply.bindClick(handler = d_2(this, 4))
        // Brings the header in line with the rows already held in the view model when the view is
        // created.
        updateUnlockUi()
        // Type 1 opens straight into the saving state, skipping the unlock header.
        if (dialogType == 1) {
            applyUnlock()
        }

    }


    override fun initViews() {
        // With no arguments, dialogType stays 0 and the sheet opens in its normal unlock flow.
        arguments?.let {
            dialogType = it.getInt(KEY_TYPE)
        }
        val context = requireActivity()
        val progressBinding = binding.proDownload
        // The label is set once; the bar stays hidden until applyUnlock shows it.
        progressBinding.textView.text = getString(R.string.diy_save_theme_progress_text)
        progressBinding.root.hide()
        adapter = UnlockItemAdapter(context, UnlockItemClickListener(this))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView = binding.recyclerList
        recyclerView.setLayoutManager(layoutManager)
        // With no item animator, rows redraw without change animations when the list is
        // reassigned.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        TorraZoTracker.withReportExtras(TorraZoTracker.createBaseSpec(), DiyUnlockEvent)
    }


    /**
     * Picks one of three header states, checked in order: all unlocked, any pending ids, or the
     * starting state. An empty list counts as all unlocked, because 0 rows equals 0 unlocked. If
     * the list is null, nothing changes.
     */
    fun updateUnlockUi() {
        val items = viewModel.unlockItemsLive.value ?: return
        val totalCount = items.size
        val remainingCount = viewModel.pendingIds.size
        val b = binding

        when {
            viewModel.isAllUnlocked() -> {
                // Tất cả đã unlock
                b.llUnlockNumber.hide()
                b.proDownload.root.hide()
                b.btnApply.isVisible = true
                b.ivUnlockState.setImageResource(R.drawable.ic_diy_unlock_complete)
                b.tvUnlockTitle.text = getString(R.string.diy_unlock_title_complete_text)
            }

            // The number shown is the size of pendingIds, not the count of unlocked rows. For
            // example, with 3 rows, 1 unlocked and 2 pending ids, it shows "2".
            remainingCount >= 1 -> {
                // Hiện số lượng trong pendingIds
                b.proDownload.root.hide()
                b.btnApply.hide()
                b.tvUnlockedNumber.text = remainingCount.toString()
                b.llUnlockNumber.isVisible = true
                b.ivUnlockState.setImageResource(R.drawable.ic_diy_unlock_progress)
                b.tvUnlockTitle.text = getString(R.string.diy_unlock_title_start_text)
            }

            else -> {
                // Trạng thái ban đầu
                b.llUnlockNumber.hide()
                b.proDownload.root.hide()
                b.btnApply.hide()
                b.ivUnlockState.setImageResource(R.drawable.ic_diy_unlock_start)
                b.tvUnlockTitle.text = getString(R.string.diy_unlock_title_start_text)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The rewarded ad is loaded again on each resume, so one is requested every time the sheet
        // comes back to the front.
        requireActivity().let {
            UnlockRewardedAd.load(it)
        }
    }


    /**
     * Tắt loading của các item, khóa các item chưa unlock,
     * ẩn nút apply và số lượng, hiện progress.
     */
    fun applyUnlock() {
        // Clearing pendingApply ends the wait for an ad that unlock started.
        viewModel.pendingApply = false
        val items = viewModel.unlockItems.value
        if (items != null) {
            for (item in items) {
                item.hasLoading = false
                if (!item.hasUnlocked) {
                    // Rows still locked are switched off, so they cannot start another unlock
                    // while saving.
                    item.enabledUnlock = false
                }
            }
            // Setting the same list again makes LiveData notify its observers, so the adapter
            // redraws the changed rows.
            viewModel.unlockItems.value = items
        }
        val b = binding
        b.btnApply.hide()
        b.llUnlockNumber.hide()
        b.proDownload.root.show()
    }

    /**
     * False before the dialog exists and after it is gone, since dialog is null then.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    override fun onDestroyView() {
        // These run before super, while the view model still holds the rows, so no row stays
        // marked loading and no ad result is awaited by a sheet that is gone.
        viewModel.resetLoading()
        viewModel.pendingApply = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key for the integer read into dialogType.
         */
        const val KEY_TYPE = "key_type"
    }
}
