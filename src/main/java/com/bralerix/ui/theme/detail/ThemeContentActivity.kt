/*
 * Shows the detail screen for one theme. A view model is built from the launching intent, and each
 * of its LiveData streams goes to its own handler object. Clicks call view model actions, log
 * tracking events, or open the keyboard tryout screen. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, sends pack theme download progress and status into the
 * view model. It only acts on broadcasts whose url matches the view model's downloadUrl.
 */
package com.bralerix.ui.theme.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import base.BindingActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.event.app.AppEventLogger
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import app.keyboard.ShareUtils
import app.keyboard.StatusBarUtils
import fj.TrackSpecUtils
import g2.Analytics
import appcontext.AppContextHolder
import mm.ApplyButtonHandler
import mm.ApplyStateHandler
import mm.BannerHandler
import mm.CommentHandler
import mm.DownloadStateHandler
import mm.ErrorStateHandler
import mm.FavoriteHandler
import mm.LoadInfoHandler
import mm.LoadingHandler
import mm.PreviewHandler
import mm.PriceHandler
import mm.RatingHandler
import mm.ShareHandler
import mm.ThemeContentViewModel
import mm.ThemeContentViewModelFactory
import mm.TitleHandler
import app.tracking.events.ApplyBaEvent
import app.unlock.ApplyState
import org.greenrobot.eventbus.EventBus
import app.event.params.EventTracker
import app.binding.ActivityThemeContentBinding
import xh.SoundPreviewRegistry

class ThemeContentActivity : BindingActivity<ViewBinding>(), View.OnClickListener {
    /**
     * Stays null until onCreate creates it, so the null check in onDestroy skips unregistering if
     * onCreate never got that far.
     */
    var downloadReceiver: DownloadPackThemeReceiver? = null
    /**
     * Built lazily by a factory that is given the launching intent, so the first access in
     * onCreate reads that intent's extras.
     */
    val viewModel: ThemeContentViewModel by viewModels {
        ThemeContentViewModelFactory(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both actions go on one filter, so a single receiver handles progress and status updates.
        val intentFilter = IntentFilter().apply { addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED") }
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
        if (downloadReceiver == null) {
            downloadReceiver = DownloadPackThemeReceiver()
        }
        // Local registration only delivers broadcasts sent inside this process, and it must be
        // paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(downloadReceiver!!, intentFilter)
        // Each observer is tied to this activity's lifecycle. Loading and error share singleton
        // handlers, while the other handlers each get this activity.
        viewModel.loading.observe(this, Observer(LoadingHandler.instance))
        viewModel.title.observe(this, Observer(TitleHandler(this)))
        viewModel.price.observe(this, Observer(PriceHandler(this)))
        viewModel.rating.observe(this, Observer(RatingHandler(this)))
        viewModel.downloadState.observe(this, Observer(DownloadStateHandler(this)))
        viewModel.applyState.observe(this, Observer(ApplyStateHandler(this)))
        viewModel.applyButton.observe(this, Observer(ApplyButtonHandler(this)))
        viewModel.favorite.observe(this, Observer(FavoriteHandler(this)))
        viewModel.comments.observe(this, Observer(CommentHandler(this)))
        viewModel.share.observe(this, Observer(ShareHandler(this)))
        viewModel.preview.observe(this, Observer(PreviewHandler(this)))
        viewModel.banner.observe(this, Observer(BannerHandler(this)))
        viewModel.error.observe(this, Observer(ErrorStateHandler.instance))
        viewModel.loadInfo.observe(this, Observer(LoadInfoHandler(this)))
        // Setting this activity as the layout's listener sends every bound click to onClick.
        contentBinding.listener = this
        // Starts the progress display at 0 and "0%" until the first progress broadcast arrives.
        contentBinding.progress = 0
        contentBinding.progressText = "0%"
        viewModel.openSource?.compareTo("push")
    }

    override fun createBinding(): ViewBinding {
        return ActivityThemeContentBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because createBinding always inflates ActivityThemeContentBinding. Reading
     * this before the binding exists throws.
     */
    private val contentBinding: ActivityThemeContentBinding
        get() = binding!! as ActivityThemeContentBinding

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_theme_content_close -> {
                onBackPressed()
            }
            R.id.view_ad_unlock -> {
                trackEvent("theme_detail_unlock")
                viewModel.unlock()
            }
            R.id.tv_theme_download -> {
                trackEvent("theme_detail_download")
                viewModel.download()
            }
            R.id.tv_theme_apply -> {
                if (viewModel.applyEnabled.value == true) {
                    trackEvent("theme_detail_apply")
                } else {
                    trackEvent("theme_detail_apply")
                }
                // A missing package name is sent to the tryout screen as an empty string, with
                // tryout type 3 and an empty source.
                val theme = viewModel.theme
                val packageName = viewModel.packageName
                val intent = Intent(this, TryoutKeyboardActivity::class.java)
                intent.putExtra("key_tryout_type", 3)
                intent.putExtra("key_package_name", packageName ?: "")
                intent.putExtra("key_source", "")
                // Adds the theme name and pkg_name to the installed bundle, using empty strings
                // when the theme or either field is null.
                val params: EventTracker.EventParams = TrackSpecUtils.buildInstalledBundle(this)
                params.put("name", theme?.name ?: "")
                params.put(
                    "key",
                    if (theme != null && theme.pkg_name != null) theme.pkg_name else ""
                )
                Analytics.logEvent(
                    AppContextHolder.get().context,
                    "rs_detail_page",
                    "apply",
                    params
                )
                startActivity(intent)
                // Finishing after starting the tryout screen keeps this detail screen off the back
                // stack.
                finish()
            }
            R.id.iv_theme_share -> {
                trackEvent("theme_detail_share")
                val text = getString(R.string.theme_share_content)
                ShareUtils.share(this, text)
            }
            // The avatar and author name open the author. The preview image instead acts on the
            // current apply state.
            R.id.iv_author_avatar, R.id.tv_author_name, R.id.image_preview -> {
                if (view?.id == R.id.image_preview) {
                    if (viewModel.applyState.value == ApplyState.FREE) {
                        trackEvent("theme_detail_download")
                    } else if (viewModel.applyState.value == ApplyState.REWARD_UNLOCK) {
                        trackEvent("theme_detail_unlock")
                    }
                    // Any state other than FREE or REWARD_UNLOCK, including null before the state
                    // is loaded, does nothing here.
                    when (viewModel.applyState.value) {
                        ApplyState.FREE ->                         // 下载
                            viewModel.download()
                        ApplyState.REWARD_UNLOCK ->                         // 激励广告解锁
                            viewModel.unlock()
                        else -> {
                        }
                    }
                } else {
                    openAuthor()
                }
            }
        }
    }

    /**
     * Returns silently when the theme or its author is not loaded yet. When the signed-in user's
     * key equals the author key, it sets authorIsSelf instead of opening the author. A null key on
     * either side counts as a different user, so openAuthor is posted.
     */
    private fun openAuthor() {
        val theme = viewModel.theme ?: return
        val author = theme.author ?: return
        val user = viewModel.currentUser
        val key = author.key
        if (user != null && key != null && user.key == key) {
            viewModel.authorIsSelf.value = true
            return
        }
        viewModel.openAuthor.value = author
    }

    /**
     * Puts the status bar back to its default look.
     */
    fun dismissDialog() {
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches a destroyed activity through
        // this receiver.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(downloadReceiver!!)
        }
        super.onDestroy()
    }

    inner class DownloadPackThemeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Catches a broadcast already on its way when the activity was destroyed.
            if (isDestroyed) {
                return
            }

            val themeStatus = DEFAULT_INDEX
            viewModel.apply {
                if (intent != null) {
                    val action = intent.action
                    val downloadUrl = intent.getStringExtra("url")
                    // TextUtils.equals counts two nulls as equal. So a broadcast with no url
                    // matches when the view model's downloadUrl is also null, and a non-null url
                    // against a null downloadUrl does not match.
                    if (TextUtils.equals(downloadUrl, this.downloadUrl)) {
                        if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED") {
                            // A missing progress extra posts -1 unchanged.
                            val progress = intent.getIntExtra("progress", -1)
                            this.downloadProgress.value = progress
                        } else if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED") {
                            val status = intent.getIntExtra("status", -1)
                            val showTip = intent.getBooleanExtra("show_tip", false)
                            // Status 1 stops the sound preview and passes the default EventBus to
                            // a helper. Status 3 only sets showTip when the broadcast asks for it.
                            if (status == 1) {
                                SoundPreviewRegistry.Holder.INSTANCE.stopPreview()
                                androidx.appcompat.graphics.drawable.a_2.i(46, null, EventBus.getDefault())
                            } else if (status == 3 && showTip) {
                                this.showTip.value = true
                            }
                            // Runs for every matching status broadcast, whatever its status value,
                            // after the status-specific steps above.
                            this.refreshState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs only the event name, with empty strings and null for the other arguments.
     */
    fun trackEvent(eventName: String) {
        AppEventLogger.logEvent(eventName, "", "", null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        ApplyBaEvent.interInstance.show(this)
    }

    /**
     * A fixed page name, independent of the theme shown.
     */
    override fun getPageName(): String {
        return "ThemeContentActivity"
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
