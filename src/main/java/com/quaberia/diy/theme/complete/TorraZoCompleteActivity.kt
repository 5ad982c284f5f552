/*
 * Shows a finished DIY keyboard theme as a preview and lets the user unlock its parts by watching
 * rewarded ads before saving. The theme arrives through ObjectCache and is drawn in the preview;
 * the unlock items are loaded in the view model, and the rows and the action button follow
 * LiveData observers. A tap, or an item-click event, opens the unlock dialog and starts an unlock
 * coroutine. The ad listener or the result callback then reports the outcome through
 * onUnlockResult. Leaving the page goes through saveAndFinish, which either closes the whole DIY
 * flow by a local broadcast or sends partial unlocks to the part-save page.
 */
package com.quaberia.diy.theme.complete

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import ad.RewardAd
import app.ads.events.LogcatAdEventLogger
import app.diy.ads.ApplyEnterInterstitial
import app.diy.ads.ApplyExitInterstitial
import app.diy.ads.DetailEnterInterstitial
import app.diy.ads.DetailNativeAd
import app.diy.ads.UnlockNativeAdCopy
import app.diy.ads.UnlockRewardedAd
import singular.trackCustomEvent
import base.BindingActivity
import app.binding.DownloadProgressBinding
import app.binding.KeyboardPreviewBinding2
import app.cache.ObjectCache
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.preview.KeyboardViewLayout
import com.quaberia.diy.theme.receiver.DiyFinishReceiver
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.widget.RatioCardView
import app.util.viewmodel.Event
import app.util.viewmodel.EventObserver
import extensions.hide
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.TorraZoRepository
import util.ThemeUtils
import app.torrazo.TorraZoTracker as DiyThemeTracker
import fj.TrackSpecUtils.copyFrom
import diy.unlock.TorraZoSharedViewModel
import app.util.viewmodel.factoryForActivity
import app.callback.TaggedCallback

class TorraZoCompleteActivity : BindingActivity<KeyboardPreviewBinding2>() {
    private val viewModel by viewModels<TorraZoSharedViewModel> {
        factoryForActivity()
    }
    private val sharedViewModel by viewModels<DiyCompleteViewModel>()

    /**
     * Rewarded-ad callbacks for the unlock. pendingApply marks an unlock that is waiting on an ad,
     * and unlockJob is the coroutine that startUnlock launched.
     */
    private val purchaseListener: RewardAd = object : RewardAd() {

        // A load error cancels a waiting unlock and resets its loading state, and pendingApply is
        // cleared in every case, so a later close or reward does not act on a stale request.
        override fun onAdLoadError(oid: String, errorMsg: String) {
            LogcatAdEventLogger.onAdLoadError(oid, errorMsg)
            if (sharedViewModel.pendingApply) {
                sharedViewModel.resetLoading()
                unlockJob?.cancel()
            }
            sharedViewModel.pendingApply = false
        }

        // The earned flag kept by the RewardAd base after super runs is passed on as the unlock
        // result.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            onUnlockResult(rewardEarned)
        }

        // Closing the ad while an unlock is still waiting cancels the running unlock job and shows
        // the rewarded ad again. Nothing happens once the activity is finishing.
        override fun onAdClosed(oid: String) {
            if (isFinishing) {
                return
            }
            if (sharedViewModel.pendingApply) {
                unlockJob?.cancel()
                UnlockRewardedAd.show(this@TorraZoCompleteActivity)
            }
        }
    }
    private val trackSpec = TrackSpec()
    private var completeTheme: DiyCompleteTheme? = null
    private var customTheme: CustomTheme2? = null
    private var unlockJob: Job? = null
    private var downloadDialog: DiyUnlockDialog? = null
    /**
     * Receives the local "action_finish_diy_event" broadcast, which saveAndFinish also sends, so
     * every page that registered it closes together. The isFinishing check avoids calling finish a
     * second time on this page, which sends the broadcast itself.
     */
    private val finishReceiver = object : DiyFinishReceiver() {
        override fun onFinish() {
            if (!isFinishing) {
                finish()
            }
        }
    }
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ivBack -> saveAndFinish()
            R.id.btnAction -> startUnlock(true)
        }
    }
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as registerForActivityResult requires. Results go to TaggedCallback under tag 15.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedCallback(this, 15) as ActivityResultCallback<ActivityResult>)

    // Binds the layout views, failing on the first required view that is missing.
    override fun createBinding(): KeyboardPreviewBinding2 {
        // Inflated with no parent, so the root must be the ConstraintLayout that the binding's
        // cast expects.
        val view = layoutInflater.inflate(R.layout.activity_diy_complete, null, false)
        // id is set before each lookup, so when a lookup fails, the error message names that view.
        // cardKeyboard is checked to exist but is not kept in the binding.
        var id = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<CardView>(view, id)
        if (adContainer != null) {
            id = R.id.btnAction
            val btnAction = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btnAction != null) {
                id = R.id.cardKeyboard
                if (ViewBindings.findChildViewById<RatioCardView>(view, id) != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBack != null) {
                        id = R.id.keyboardView
                        val keyboardView = ViewBindings.findChildViewById<KeyboardViewLayout>(view, id)
                        if (keyboardView != null) {
                            id = R.id.llControl
                            val llControl = ViewBindings.findChildViewById<FrameLayout>(view, id)
                            if (llControl != null) {
                                id = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<View>(view, id)
                                if (progressBar != null) {
                                    val progressBinding = DownloadProgressBinding.bind(progressBar)
                                    return KeyboardPreviewBinding2(
                                        view as ConstraintLayout,
                                        adContainer,
                                        btnAction,
                                        ivBack,
                                        keyboardView,
                                        llControl,
                                        progressBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // The listener is set before any ad can be shown. onDestroy removes it again.
        UnlockRewardedAd.setListener(purchaseListener)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, IntentFilter().apply { addAction("action_finish_diy_event") })

        binding!!.image.setOnClickListener(clickListener)
        binding!!.button.setOnClickListener(clickListener)

        // Copies the activity view model's unlock items into sharedViewModel, which the rows and
        // onUnlockResult read.
        viewModel.unlockItemsLive.observe(this) { items ->
            sharedViewModel.unlockItems.value = items
        }

        viewModel.unlockedCountLive.observe(this) {
            showActionButton()
        }

        // Only a true value refreshes the button; false and null are ignored.
        viewModel.allUnlockedLive.observe(this) { allUnlocked ->
            if (allUnlocked == true) {
                showActionButton()
            }
        }

        viewModel.completeStateLive.observe(this) { }
        // The theme is stored: from now on leaving the page closes the whole DIY flow.
        sharedViewModel.progressStateLive.observe(this) { viewModel.completeStateLive.value = sharedViewModel.savedTheme }

        viewModel.progressLive.observe(this) { progress ->
            binding?.contentBinding?.statusText?.text = progress?.toString()
        }

        sharedViewModel.themeStateLive.observe(this) {
            showActionButton()
        }

        sharedViewModel.itemClickLive.observe(this, EventObserver { item ->
            sharedViewModel.selectedItem = item
            startUnlock(true)
        })

        sharedViewModel.shareEventLive.observe(this, EventObserver {
            startUnlock(false)
        })

        sharedViewModel.closeEventLive.observe(this, EventObserver {
            showActionButton()
        })

        // The system back action takes the same path as the back icon, so unlocks are recorded and
        // the right page follows.
        onBackPressedDispatcher.addCallback {
            saveAndFinish()
        }

        // Runs in lifecycleScope, so the fetch is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            TorraZoRepository.fetchThemeItems(false)
        }
    }

    override fun initViews() {
        // Null when nothing is cached under this key. In that case the preview keeps its default
        // look and the unlock list ends up empty.
        completeTheme = ObjectCache.get("key_custom_theme") as DiyCompleteTheme?
        customTheme = completeTheme?.theme
        copyFrom(trackSpec, completeTheme?.track)
        DetailEnterInterstitial.show(this)
        customTheme?.let {
            // The adjusted bitmap is preferred, and the plain image is used only when there is no
            // adjusted one.
            val bitmap = completeTheme?.adjustImageBitmap ?: completeTheme?.imageBitmap
            binding!!.keyboardView.apply {
                type = 1
                setKbBackground(bitmap)
                setKbTextColor(it)
            }
        }
        // The progress text is prepared and then hidden; startUnlock makes the progress view
        // visible.
        binding!!.contentBinding.statusText.text = getString(R.string.diy_save_theme_progress_text)
        binding!!.contentBinding.root.hide()

        // Loads the unlock items for the saved theme, or an empty list when there is none.
        val context = applicationContext
        val torraZo = completeTheme
        sharedViewModel.completeTheme = torraZo
        if (torraZo == null) {
            sharedViewModel.unlockItems.value = emptyList()
        } else {
            val theme = torraZo.theme
            if (theme == null) {
                sharedViewModel.unlockItems.value = emptyList()
            } else {
                // Runs in the view model's scope with the application context, so loading goes on
                // across configuration changes without holding this activity.
                sharedViewModel.viewModelScope.launch {
                    sharedViewModel.loadUnlockItems(context, theme, torraZo)
                }
            }
        }
    }

    /**
     * Refreshes the action button after any unlock-related change. It also reports a completed
     * save whenever every part is unlocked.
     */
    private fun showActionButton() {
        // Both checks are needed: with an empty pendingIds, nothing was unlocked on this page, so
        // the theme is not treated as complete even if isAllUnlocked holds. This block runs again
        // on every call while the condition stays true.
        if (sharedViewModel.pendingIds.isNotEmpty() && sharedViewModel.isAllUnlocked()) {
            sharedViewModel.allUnlocked.value = true
            ThemeUtils.onSaveComplete(this)
        }
        binding?.apply {
            // Once every part is unlocked, the label switches from unlock to save.
            val btnText = if (sharedViewModel.pendingIds.isNotEmpty() && sharedViewModel.isAllUnlocked()) {
                getString(R.string.custom_save)
            } else {
                getString(R.string.unlock)
            }
            contentBinding.root.hide()
            button.text = btnText
            button.visibility = View.VISIBLE
        }
    }

    /** An AppLuck reward came back (TaggedCallback, case 15): the unlock goes through as earned. */
    fun setRewarded(rewarded: Boolean) = onUnlockResult(rewarded)

    /**
     * Applies an unlock outcome to the selected item. pendingApply is cleared first, so the ad
     * listener stops treating the unlock as waiting. When no item is selected, nothing else
     * changes.
     */
    private fun onUnlockResult(isSuccess: Boolean) {
        sharedViewModel.pendingApply = false
        sharedViewModel.selectedItem?.let {
            if (isSuccess) {
                // Types are stored as strings: for example, a successful unlock of type 3 adds
                // "3". saveAndFinish later copies these strings or joins them.
                sharedViewModel.pendingIds.add(it.type.toString())
                DiyThemeTracker.reportUnlockEvent(sharedViewModel.requiredCount)
            }
            sharedViewModel.selectedItem?.let { item -> sharedViewModel.unlockItems.value?.forEach { theme ->
                if (theme.type == item.type) {
                    // The matching rows take the result as given, so a failed attempt leaves them
                    // locked and stops their loading indicator.
                    theme.hasUnlocked = isSuccess
                    theme.hasLoading = false
                }
            } }

            // Each part still locked is unlocked by its own ad: its row takes a tap again, and the
            // page's button comes back (closeEventLive leads to showActionButton).
            sharedViewModel.unlockItems.value?.forEach { theme -> if (!theme.hasUnlocked) theme.enabledUnlock = true }
            sharedViewModel.closeEvent.value = Event(true)
        }
        // Publishes the type and outcome as a one-shot Event, so an observer handles it only once.
        sharedViewModel.selectedItem?.let { sharedViewModel.unlockResult.value = Event(Pair(it.type, isSuccess)) }
    }

    /**
     * animation is true for a button tap or an item click, which opens the unlock dialog and sends
     * the apply event. A share event passes false and only starts the unlock.
     */
    private fun startUnlock(animation: Boolean) {
        // requiredCount is set to 2 here, so the check below holds, and every animated start is
        // tracked.
        sharedViewModel.requiredCount = 2
        if (animation) {
            // A new dialog is created only when none is showing, so repeated taps do not stack
            // dialogs.
            if (downloadDialog?.isShowing() != true) {
                val bundle = Bundle().apply {
                    putInt("key_type", 1)
                }
                downloadDialog = DiyUnlockDialog().apply { arguments = bundle }
                downloadDialog?.showDialog(supportFragmentManager, "DownloadDialog")
            }
            sharedViewModel.applyEvent.value = Event(true)
            if (sharedViewModel.requiredCount == 2) {
                trackCustomEvent("torrazo_unlock")
            }
        }
        binding!!.button.hide()
        binding!!.contentBinding.root.visibility = View.VISIBLE
        // The unlock starts in a post to the preview view, after the work already queued on the UI
        // thread. Its job is kept so that ad errors or closes can cancel it. Without a theme
        // state, no job starts.
        binding?.keyboardView?.post {
            sharedViewModel.themeStateLive.value?.let { theme ->
                unlockJob = lifecycleScope.launch {
                    sharedViewModel.unlock(theme)
                }
            }
        }
    }

    override fun onDestroy() {
        // The ad object outlives this page, so the listener is removed to stop callbacks into a
        // destroyed activity. The receiver is unregistered to match its registration in
        // initObservers.
        UnlockRewardedAd.removeListener(purchaseListener)
        LocalBroadcastManager
            .getInstance(applicationContext)
            .unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Key borders are applied again on every resume, as long as a theme was loaded.
        binding!!.keyboardView.apply {
            customTheme?.let { setKeyBorderStyle(it) }
        }
        // The native ad is put into the card only when the card is empty. After that, each ad slot
        // is loaded again for the next time it is shown.
        DetailNativeAd.loadIfEmpty(binding!!.card, this)
        DetailNativeAd.load(this)
        UnlockRewardedAd.load(this)
        ApplyEnterInterstitial.load(this)
        ApplyExitInterstitial.load(this)
        UnlockNativeAdCopy.load(this)
        DetailEnterInterstitial.load(this)
    }

    private fun saveAndFinish() {
        // Replaces the tracker's disabledTypes with this page's unlocked types; when nothing was
        // unlocked, the earlier list is kept.
        if (sharedViewModel.pendingIds.isNotEmpty()) {
            val list = DiyThemeTracker.disabledTypes
            list.clear()
            list.addAll(sharedViewModel.pendingIds)
        }
        // A non-null complete state means the theme was stored, so the broadcast closes the whole
        // DIY flow, and this page closes through its own receiver as well.
        if (viewModel.completeStateLive.value != null) {
            val intent = Intent("action_finish_diy_event")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        } else if (sharedViewModel.pendingIds.isNotEmpty() && !sharedViewModel.isAllUnlocked()) {
            // Leaving with parts still locked: the part-save page offers to save the unlocked ones.
            completeTheme?.let {
                // The unlocked types are joined with commas, for example "1,3". The theme goes
                // into the cache under "key_save_part" for the part-save page.
                it.unlockedTypes = sharedViewModel.pendingIds.joinToString(",")
                ObjectCache.cache["key_save_part"] = it
                startActivity(Intent(this, DiyPartSaveActivity::class.java))
            }
        }
        // The page closes on every path, even when neither branch above ran.
        finish()
    }
}
