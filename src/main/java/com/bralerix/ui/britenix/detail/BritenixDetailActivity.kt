/*
 * Shows the detail page for one resource, chosen by a key and a type taken from the launching
 * intent, and drives its controls from the view model's LiveData streams. initViews reads the
 * extras, builds the list and sends button clicks to the view model. initObservers reads the
 * fields initViews set, subscribes to the streams, starts the detail fetch and decides whether the
 * once-a-day entry ad may run. A state number picks which single control is visible, and download
 * progress is passed on to the helper's weak reference. onNewIntent runs both steps again for a
 * new resource.
 */
package com.bralerix.ui.britenix.detail

import app.ui.click.ClickHandler
import com.applovin.impl.adview.activity.b.h_2
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.hide
import extensions.show
import app.binding.StatusListBinding3
import app.keyboard.MiscUtils
import app.setup.buildKeyboardBundle
import app.ui.clicks.bindThrottled
import app.util.viewmodel.IntentExtras
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import analytics.DetailEnterEvent
import analytics.TaApplyEnterEvent
import analytics.TaDetailExitEvent
import analytics.TaDetailNabEvent
import analytics.TaUnlockNaEvent
import analytics.UnlockRwEvent
import decoration.SpacingDecoration
import util.ThemeUtils
import keyboard.KeyboardEnabledChecker
import fj.TrackSpecUtils
import prefs.PrefWriter
import peltelix.BritenixContentItem
import peltelix.BritenixDetailAdapter
import peltelix.BritenixDetailViewModel
import peltelix.BritenixListAdapter
import java.util.Calendar

class BritenixDetailActivity : BindingActivity<StatusListBinding3>() {

    companion object IntentBuilder {
        @JvmField
        val companion: IntentBuilder = this

        /**
         * The three extras are read back by initViews. resKey and source may be null, and a null
         * key is passed as it is to fetchDetail.
         */
        fun createIntent(context: Context, resKey: String?, resType: Int, source: String?): Intent {
            return Intent(context, BritenixDetailActivity::class.java).apply {
                putExtra("key_source", source)
                putExtra("res_key", resKey)
                putExtra("res_type", resType)
            }
        }
    }

    /**
     * Both fields are set from the intent in initViews, and initObservers, the retry button and
     * applyBritenix read them afterwards.
     */
    private var resKey: String? = null
    private var resType: Int = 1
    /**
     * Stays null until initViews creates it, so earlier submitList calls do nothing.
     */
    private var adapter: BritenixDetailAdapter? = null

    val viewModel by viewModels<BritenixDetailViewModel>()
    /**
     * Here it is used only through setState and the onClick, onSelect and onDismiss callbacks on
     * whatever its weakRef still holds.
     */
    private val downloadHelper = BritenixListAdapter(this)

    fun setupStatusBar() {
        // Any exception while setting up the bars is ignored, so the page still opens with the
        // default bars.
        try {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.status_bar)
                .statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .navigationBarEnable(true)
                .init()
        } catch (e: Exception) {
        }
    }

    override fun createBinding() = StatusListBinding3.inflate(layoutInflater)

    override fun initObservers(): Unit = with(viewModel) {
        loadingData.observe(this@BritenixDetailActivity) {
            // isInvisible hides the content but keeps its space, so the layout does not jump when
            // loading ends.
            binding.viewDetailStatus.setLoadingVisible(it)
            binding.flContentLayout.isInvisible = it
        }
        // Any error value hides the content, and the value itself decides whether the error view
        // shows.
        errorData.observe(this@BritenixDetailActivity) {
            binding.flContentLayout.isInvisible = true
            binding.viewDetailStatus.setErrorVisible(it)
        }
        itemData.observe(this@BritenixDetailActivity) { item ->
            binding.flContentLayout.isInvisible = item == null
            // A null item hides the content, clears the title and submits a null list.
            binding.tvResTitle.text = item?.title
            adapter?.submitList(item?.content?.map { BritenixContentItem(it) })
        }
        // Before unlocking anything, the user is sent to keyboard setup if the keyboard is not
        // enabled. Otherwise a lock type of 0 sets helper state 1 and unlocks at once, and any
        // other value sets state 0 and tracks the unlock popup as shown.
        lockTypeData.observe(this@BritenixDetailActivity) { res ->
            if (!KeyboardEnabledChecker.isEnabled(this@BritenixDetailActivity)) {
                val intent = SetupKeyboardActivity.createIntent(
                    this@BritenixDetailActivity,
                    buildKeyboardBundle(getResTypeName(), "other")
                )
                startActivity(intent)
            } else {
                if (res == 0) {
                    downloadHelper.setState(1)
                    viewModel.unlock()
                } else {
                    downloadHelper.setState(0)
                    viewModel.trackUnlockPopup("show")
                }
            }
        }
        // Every control is hidden first, so at most one shows. For example, state 3 leaves only
        // the apply button visible, and a state with no branch leaves all of them hidden.
        stateData.observe(this@BritenixDetailActivity) { state ->
            binding.btnApply.isVisible = false
            binding.btnUnlock.isVisible = false
            binding.btnDownload.isVisible = false
            binding.progressBar.root.isVisible = false
            when (state) {
                1 -> binding.btnUnlock.isVisible = true
                3 -> binding.btnApply.isVisible = true
                2 -> {
                    binding.progressBar.root.isVisible = true
                    // Nothing is called if the weak reference is null or its target has been
                    // cleared.
                    downloadHelper.weakRef?.get()?.onClick()
                }

                4 -> binding.btnDownload.isVisible = true
            }
        }
        costData.observe(this@BritenixDetailActivity) { progress ->
            binding.progressBar.progressDownload.progress = progress
            downloadHelper.weakRef?.get()?.onSelect(progress)
            // At 100 the helper gets onSelect(100) first and then onDismiss.
            if (progress == 100) {
                downloadHelper.weakRef?.get()?.onDismiss()
            }
        }
        fetchingData.observe(this@BritenixDetailActivity) { permit ->
            if (permit) {
                when (resType) {
                    1 -> DetailEnterEvent.KmDetailEnterEvent
                    2 -> DetailEnterEvent.TaDetailEnterEvent
                    3 -> DetailEnterEvent.QtDetailEnterEvent
                    else -> DetailEnterEvent.KmDetailEnterEvent
                }.show(this@BritenixDetailActivity)
            }
            // load runs whatever permit is, and the show call above runs only when permit is true.
            when (resType) {
                1 -> DetailEnterEvent.KmDetailEnterEvent
                2 -> DetailEnterEvent.TaDetailEnterEvent
                3 -> DetailEnterEvent.QtDetailEnterEvent
                else -> DetailEnterEvent.KmDetailEnterEvent
            }.load(this@BritenixDetailActivity)
        }

        // Uses the fields set by initViews, so initViews must have run before this point.
        fetchDetail(resKey, resType)
        // The entry ad is allowed once per day for each resource type.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val key = when (resType) {
            1 -> "ad_key_britenix"
            2 -> "ad_key_text_art"
            3 -> "ad_key_quote"
            else -> ""
        }
        // The default of -1 never equals a day of the year, so the first entry for a type always
        // counts as a new day. For example, a stored 45 with today 45 skips the ad, and with today
        // 46 it may run.
        val lastDay = PrefWriter.getInt(key, -1)
        if (lastDay != today) {
            val shouldShow = when (resType) {
                1 -> DetailEnterEvent.KmDetailEnterEvent
                2 -> DetailEnterEvent.TaDetailEnterEvent
                3 -> DetailEnterEvent.QtDetailEnterEvent
                else -> DetailEnterEvent.KmDetailEnterEvent
            }.isReady()
            // The day is stored only when the ad is ready, so if the ad was not ready, a later
            // entry on the same day tries again.
            if (shouldShow) {
                PrefWriter.putInt(key, today)
            }
        }
        // This is true on the first entry of a day even when the ad was not ready.
        fetchingLiveData.value = lastDay != today

        // A cover page over this one hides its ad, and shows it again when it closes.
        AdCoverManager.setListener(this@BritenixDetailActivity, object : AdCoverManager.Listener {
            override fun onCoverShown() {
                binding.adContainer.hide()
            }

            override fun onCoverHidden() {
                binding.adContainer.show()
            }
        })
    }

    override fun initViews(): Unit = with(viewModel) {
        setPageInfo("fullscreen", IntentExtras.getSourceFromIntent(intent))
        resKey = intent?.getStringExtra("res_key")
        // A missing extra falls back to type 1, the britenix type.
        resType = intent?.getIntExtra("res_type", 1) ?: 1
        adapter = BritenixDetailAdapter(resType)
        // View type 1 gives a three-column grid. Any other type gives a single-column list, and a
        // missing adapter leaves no layout manager.
        binding.rvResList.layoutManager = when (adapter?.viewType) {
            null -> null
            1 -> GridLayoutManager(this@BritenixDetailActivity, 3)
            else -> LinearLayoutManager(this@BritenixDetailActivity)
        }
        binding.rvResList.adapter = adapter
        // 4 dp is converted to pixels, and it is the only spacing value in the three Rects.
        val gap = ThemeUtils.dpToPx(this@BritenixDetailActivity, 4f)
        binding.rvResList.addItemDecoration(
            SpacingDecoration(
                Rect(0, gap, 0, 0),
                Rect(0, gap, 0, gap),
                Rect(0, gap, 0, 0)
            )
        )
        binding.imgBack.setOnClickListener {
            finish()
        }
        // The unlock, apply and download buttons use throttled listeners, so fast repeated taps do
        // not start the action twice.
        binding.btnUnlock.bindThrottled {
            viewModel.requestUnlock()
        }
        binding.btnApply.bindThrottled {
            h_2(this@BritenixDetailActivity, 13).onClick(binding.btnApply)
        }
        binding.btnDownload.bindThrottled {
            viewModel.startDownload()
        }
        binding.viewDetailStatus.setRetryListener {
            // Retry fetches again with the current fields, which onNewIntent may have changed.
            viewModel.fetchDetail(resKey, resType)
        }
        binding.imgShare.setOnClickListener {
            // The share event is tracked before ClickHandler gets the view.
            viewModel.trackDetailEvent("share")
            ClickHandler(this@BritenixDetailActivity, 9).onClick(it)
        }
    }

    fun applyBritenix() {
        // While the keyboard is not set up, the user is sent to keyboard setup instead. Nothing is
        // tracked and the activity stays open.
        if (!KeyboardEnabledChecker.isEnabled(this)) {
            val bundle = buildKeyboardBundle(getResTypeName(), "other")
            val setupIntent = Intent(this, SetupKeyboardActivity::class.java)
            setupIntent.putExtra("extra_bundle", bundle)
            startActivity(setupIntent)
            return
        }
        // Tracked only after the keyboard check passes.
        viewModel.trackDetailEvent("apply")
        // This local shadows the field. Britenix, text art and quote map to 16, 17 and 18, and any
        // other type maps to 15.
        val resType = when (this.resType) {
            1 -> 16
            2 -> 17
            3 -> 18
            else -> 15
        }
        val intent = TryoutKeyboardActivity.createIntent(
            this@BritenixDetailActivity,
            resType, "", null
        )

        TrackSpecUtils.putTrackSpec(
            intent,
            viewModel.buildTrackSpec()
        )

        // This is null when no item has loaded yet.
        intent.putExtra(
            "extra_britenix_group_key",
            viewModel.itemData.value?.kbGroupKey
        )
        startActivity(intent)

        // Sent after the tryout screen starts and before this page finishes.
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(Intent("action_close_download_activity"))

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The exit event loaded in onPostCreate is shown here, after super.onDestroy.
        TaDetailExitEvent.Default.show(this)
    }

    /**
     * The new intent must be set before initViews, because initViews reads the resource key and
     * type from it. The spacing and the observers of the first set-up are removed before they are
     * added again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // initViews reads the activity's intent, so without this it would read the old extras
        // again.
        setIntent(intent)
        binding.rvResList.removeItemDecorationAt(0)
        initViews()
        viewModel.run { listOf(loadingData, errorData, itemData, lockTypeData, stateData, costData, fetchingData) }
            .forEach { it.removeObservers(this) }
        initObservers()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The exit, apply-enter and two unlock events are loaded here, ahead of their use.
        setupStatusBar()
        TaDetailExitEvent.Default.load(this@BritenixDetailActivity)
        TaApplyEnterEvent.Default.load(this@BritenixDetailActivity)
        UnlockRwEvent.TaUnlockRwEvent.load(this@BritenixDetailActivity)
        TaUnlockNaEvent.Tertiary.load(this@BritenixDetailActivity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume into adContainer, which the cover listener hides and shows.
        TaDetailNabEvent.Tertiary.showIn(binding.adContainer, this@BritenixDetailActivity)
    }

    /**
     * The name goes into the keyboard setup bundle, and an unknown type gives "0".
     */
    fun getResTypeName() = when (resType) {
        1 -> "britenix"
        2 -> "talletor"
        3 -> "quote"
        else -> "0"
    }
}
