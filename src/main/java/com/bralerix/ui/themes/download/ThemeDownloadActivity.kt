/*
 * Shows a theme pack's download progress and switches to a done state with an apply button when
 * the download finishes. initViews copies the theme from the launching intent into the view model:
 * its name becomes source, its package name becomes themeId and its zip url becomes key.
 * initObservers relies on those values. It registers a local broadcast receiver, attaches the
 * view-model observers, may start the download service, and sets up the pager, app bar colours and
 * banner visibility. Broadcasts whose url differs from key are ignored, so only this theme's
 * progress and status reach the view model.
 */
package com.bralerix.ui.themes.download

import app.ui.click.ClickHandler
import com.applovin.impl.a.a.b.a.d_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.KbUnlockBaEvent as DownloadBannerAd
import app.analytics.events.KbDownloadNaEvent as DownloadNativeAd
import base.BindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.cool.dark.girl.R
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.service.PackThemeDownloadService
import appcontext.AppContextHolder
import databinding.ActivityThemeDownloadBinding
import extensions.hide
import extensions.show
import app.util.viewmodel.IntentExtras
import org.greenrobot.eventbus.EventBus
import theme.SoundPreviewRegistry
import theme.download.AppBarOffsetListener
import theme.download.DownloadCompleteHandler
import theme.download.DownloadFailureHandler
import theme.download.Callback as DownloadPageHost
import theme.download.DownloadProgressHandler
import theme.download.DownloadStatusHandler
import theme.download.PageFragmentAdapter
import theme.download.ThemeDownloadViewModel
import unlock.UnlockRecordManager
import util.ThemeUtils

/**
 * Implements the download page host interface, whose run method is overridden near the end of the
 * class.
 */
class ThemeDownloadActivity : BindingActivity<ActivityThemeDownloadBinding>(), DownloadPageHost {
    /**
     * Stays null until initObservers loads it, as does collapsedBackground below.
     */
    var expandedBackground: Drawable? = null
    var collapsedBackground: Drawable? = null
    /**
     * Scoped to this activity, so the theme, key, themeId and live data survive configuration
     * changes.
     */
    val viewModel by viewModels<ThemeDownloadViewModel>()

    /**
     * Loaded in initObservers; its red, green and blue channels are handed separately to
     * AppBarOffsetListener.
     */
    @ColorInt
    var topColor = 0

    @ColorInt
    var statusBarColor = 0
    /**
     * Starts at 0; run compares it with the app bar's totalScrollRange.
     */
    var appBarScrollRange = 0
    val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Drops broadcasts that arrive once the activity is destroyed, so neither finish nor
            // the live data is touched afterwards.
            if (ThemeUtils.isActivityDestroyed(this@ThemeDownloadActivity)) return
            val action = intent?.action
            // The close action is checked before the url filter, so it closes the page whatever
            // url the broadcast carries.
            if (TextUtils.equals(ThemeDownloadActivity.ACTION_CLOSE_DOWNLOAD_ACTIVITY, action)) {
                finish()
                return
            }
            val viewModel = viewModel
            if (intent != null) {
                // A null action becomes an empty string, which matches no branch of the when
                // below, so nothing further happens.
                var action = intent.action
                if (null == action) {
                    action = ""
                }
                val url = intent.getStringExtra("url")
                if (!TextUtils.equals(url, viewModel.key)) return
                when (action) {
                    "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED" -> {
                        // Falls back to -1 when the extra is missing, and that value is posted to
                        // the live data unchanged.
                        val progress = intent.getIntExtra("progress", -1)
                        viewModel.progressLiveData.value = progress
                    }
                    "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED" -> {
                        val status = intent.getIntExtra("status", -1)
                        val showTip = intent.getBooleanExtra("show_tip", false)
                        // Status 1 stops any sound preview and posts to the default EventBus.
                        // Status 3 flags failure only when show_tip is true, and other values
                        // change no flag.
                        if (status == 1) {
                            SoundPreviewRegistry.Holder.INSTANCE.stopPreview()
                            androidx.appcompat.graphics.drawable.a_2.i(46, null, EventBus.getDefault())
                        } else if (status == 3) {
                            if (showTip) {
                                viewModel.failedLiveData.value = true
                            }
                        }
                        // Runs for every status broadcast, including unknown status values.
                        viewModel.refreshStatus()
                    }
                }
            }
        }
    }

    fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.bg_download_new_top_color)
            .init()
    }

    override fun createBinding(): ActivityThemeDownloadBinding = ActivityThemeDownloadBinding.inflate(layoutInflater)

    override fun initObservers() {
        initImmersionBar()
        val filter = IntentFilter()
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
        filter.addAction(ACTION_CLOSE_DOWNLOAD_ACTIVITY)
        // Registered on the application context's manager, the same one onDestroy unregisters
        // from.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(downloadReceiver, filter)
        viewModel.statusLiveData.observe(this, Observer(DownloadStatusHandler(this)))
        viewModel.progress.observe(this, Observer(DownloadProgressHandler(this)))
        viewModel.failed.observe(this, Observer(DownloadFailureHandler(this)))
        viewModel.completed.observe(this, Observer(DownloadCompleteHandler(this)))
        val viewModel = viewModel
        // Start the pack download only when both the zip url and the package name are known
        if (!viewModel.key.isNullOrBlank() && !viewModel.themeId.isBlank()) {
            viewModel.completedLiveData.value = true
            UnlockRecordManager.getInstance().markUnlocked(viewModel.themeId)
            // key is non-blank inside this branch, so orEmpty only satisfies the nullable type.
            PackThemeDownloadService.startDownload(
                AppContextHolder.getInstance().context,
                viewModel.source, viewModel.key.orEmpty(), viewModel.themeId
            )
        }
        // viewpager
        val adapter = PageFragmentAdapter(this, viewModel.pageName)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = adapter
        val context = applicationContext
        topColor = ContextCompat.getColor(context, R.color.bg_download_new_top_color)
        statusBarColor = ContextCompat.getColor(context, R.color.status_bar)
        expandedBackground = ContextCompat.getDrawable(context, R.drawable.bg_download_tab_continer_expanded)
        collapsedBackground = ContextCompat.getDrawable(context, R.drawable.bg_download_tab_continer_collapsed)
        // For example, a top colour of 0xFF123456 is passed as 0x12, 0x34 and 0x56.
        binding.appActionBar.addOnOffsetChangedListener(
            AppBarOffsetListener(this, Color.red(topColor), Color.green(topColor), Color.blue(topColor))
        )
        binding.toolBar.setNavigationOnClickListener(ClickHandler(this, 15))
        binding.tvApply.setOnClickListener(d_2(this, 12))

        // The banner container is hidden while an ad cover is shown and shown again when the cover
        // goes away.
        AdCoverManager.setListener(this, object : AdCoverManager.Listener {
            override fun onCoverShown() {
                binding.adBannerContainer.hide()
            }

            override fun onCoverHidden() {
                binding.adBannerContainer.show()
            }
        })
    }

    /**
     * With no theme in the intent, source, themeId and key all become empty, so initObservers
     * skips starting a download.
     */
    override fun initViews() {
        val viewModel = viewModel
        val intent = intent
        if (intent != null) {
            viewModel.theme = IntentExtras.getThemeObject(intent, Theme::class.java) as Theme?
            viewModel.pageName = IntentExtras.getSourceFromIntent(intent)
        }
        val theme = viewModel.theme
        viewModel.source = theme?.name.orEmpty()
        viewModel.themeId = theme?.pkg_name.orEmpty()
        viewModel.key = theme?.android_raw_zip_url.orEmpty()
        viewModel.refreshStatus()
        viewModel.trackDownload("show")
        // The label reads 0% until the first progress broadcast arrives.
        binding.tvDownloadPercent.text = "0%"
    }

    /**
     * showDownloadingState and showDoneState set the same four views to opposite visibilities, so
     * the apply button appears only in the done state.
     */
    fun showDownloadingState() {
        binding.pbDownloadPercent.show()
        binding.ivDownloadLotte.show()
        binding.ivDoneLotte.hide()
        binding.tvApply.hide()
    }

    fun showDoneState() {
        binding.pbDownloadPercent.hide()
        binding.ivDownloadLotte.hide()
        binding.ivDoneLotte.show()
        binding.tvApply.show()
    }

    override fun onDestroy() {
        // Unregisters the receiver registered in initObservers before the activity is torn down.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    /**
     * On each resume, both ad slots are attached to their containers first and then loaded.
     */
    override fun onResume() {
        super.onResume()
        val ba = DownloadNativeAd.ad
        ba.showIn(binding.adDownloadContainer, this)
        val banner = DownloadBannerAd.ad
        banner.showIn(binding.adBannerContainer, this)
        ba.load(this)
        banner.load(this)
    }

    // Collapse the app bar when the recorded offset is not the full scroll range
    override fun run() {
        if (appBarScrollRange != binding.appActionBar.totalScrollRange) {
            binding.appActionBar.setExpanded(false, true)
        }

    }

    companion object {
        /**
         * Any broadcast with this action, sent through the local broadcast manager, finishes the
         * activity.
         */
        private const val ACTION_CLOSE_DOWNLOAD_ACTIVITY = "action_close_download_activity"
    }
}
