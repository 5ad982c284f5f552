/*
 * Hosts a partner web page in a WebView next to a reward countdown run by AppluckTimeManager.
 * createIntent packs the title, URL and reward time into extras. initViews reads them back, sets
 * up the manager and the WebView clients, and onPostCreate then loads the URL. Play Store links
 * and URLs flagged for an external browser are taken out of the WebView and handed to other apps.
 * The back key goes through the exit dialog and the manager's confirmation check before WebView
 * history, and each reward result from the manager becomes this activity's result.
 */
package com.bralerix.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.applovin.impl.mediation.debugger.ui.a.g_2
import com.applovin.impl.mediation.debugger.ui.testmode.d_2
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.widget.LollipopFixedWebView
import debug.DebugConfig
import app.binding.WebPageBinding
import sticker.ui.ExitDialog
import app.sticker.ui.WebDownloadListener
import app.keyboard.StatusBarUtils

class PartnerWebPageActivity:BindingActivity<WebPageBinding>() {
    companion object IntentFactory{
        /**
         * For example, a source of 9 has that bit set, so reward becomes 0, while a source of 4
         * keeps the given reward.
         */
        fun createIntent(context:Context,title:String?,url:String?,reward:Int,source:Int): Intent {
            var reward = reward
            // bit 8 of source means the reward time was left out, so it falls back to 0
            if (source and 8 != 0) {
                reward = 0
            }
            return Intent(context, PartnerWebPageActivity::class.java).apply {
                putExtra("extra_title", title)
                putExtra("extra_url", url)
                putExtra("appluck_reward_time", reward)
                putExtra("key_source", null as String?)
            }
        }
    }

    /**
     * Created on first access from binding, so it must not be touched before the binding exists;
     * the countdown timer drives its views.
     */
    val timeManager by lazy {
        AppluckTimeManager(binding)
    }
    /**
     * URL from the launching intent, held until onPostCreate loads it; when it is null, no page is
     * loaded.
     */
    private var pendingUrl:String? = null

    /**
     * Targets Chrome when getPackageInfo finds it installed, and otherwise lets any handler take
     * the ACTION_VIEW intent. In both cases the intent starts only if it resolves to an exported
     * activity, so with no handler nothing happens.
     */
    private fun openInChrome(url:String){
        val hasChrome = try {
            packageManager.getPackageInfo("com.android.chrome", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        if(hasChrome){
            Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                setPackage("com.android.chrome")
                if(this.resolveActivityInfo(packageManager, 0)?.exported == true)
                    startActivity(this)
            }
        }else{
            Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                if(this.resolveActivityInfo(packageManager, 0)?.exported == true)
                    startActivity(this)
            }
        }
    }

    private fun openMarketLink(uri: Uri){
        val url = uri.toString()
        Intent(Intent.ACTION_VIEW).apply {
            data = if (url.startsWith("market://details?id=")) {
                Uri.parse(url.replace("market://details", "https://play.google.com/store/apps/details"))
            } else {
                url.toUri()
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (resolveActivityInfo(packageManager, 0)?.exported == true) startActivity(
                this
            )
        }
    }

    private var exitDialog: ExitDialog? = null

    // Inflates the layout and binds its views, failing on the first required view that is missing
    override fun createBinding(): WebPageBinding {
        val view = layoutInflater.inflate(R.layout.activity_partner_web_page, null, false)
        // id always names the view being looked up, so when a lookup fails the exception below
        // reports that view's resource name.
        var id = R.id.iv_back
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (imageView != null) {
            id = R.id.ll_appluck_finish
            val llAppluckFinish = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_appluck_finish)
            if (llAppluckFinish != null) {
                id = R.id.name
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (textView != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (progressBar != null) {
                        id = R.id.space
                        // space and toolbar must be present, but they are not kept in the binding.
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.space) != null) {
                            id = R.id.toolbar
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbar) != null) {
                                id = R.id.tv_count_down
                                val tvCountDown =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_count_down)
                                if (tvCountDown != null) {
                                    id = R.id.web_view
                                    val webView =
                                        ViewBindings.findChildViewById<LollipopFixedWebView>(view, R.id.web_view)
                                    if (webView != null) {
                                        return WebPageBinding(
                                            view as RelativeLayout, imageView, llAppluckFinish, textView,
                                            progressBar, tvCountDown, webView
                                        )
                                    }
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
        // Every emitted reward result overwrites the activity result with RESULT_OK, the manager's
        // request code and the result value.
        timeManager.rewardResult.observe(this) {
            val data = Intent().apply {
                putExtra(
                    "request",
                    timeManager.requestCode
                )
                putExtra("appluck_reward_result", it)
            }
            setResult(Activity.RESULT_OK, data)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        applyImmersiveStyle()
        pendingUrl = intent?.getStringExtra("extra_url")
        val title = intent?.getStringExtra("extra_title")
        // A null intent or a missing extra defaults request and reward time to 0.
        val request = intent?.getIntExtra("request", 0) ?: 0
        val rewardTime = intent?.getIntExtra("appluck_reward_time", 0) ?: 0

        timeManager.setup(
            request,
            rewardTime
        )

        binding.textView.text = title
        binding.imageView.setOnClickListener(d_2(this,10))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                val url = request?.url?.toString()
                // Only main-frame failures swap in the local error page, and the URL check stops a
                // failure of that page itself from reloading it in a loop.
                if (request?.isForMainFrame == true && "file:///android_asset/network_error.html" != url && view != null) {
                    view.loadUrl("file:///android_asset/network_error.html")
                }
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }

            // Returning true means the WebView skips the URL because another app handles it, and
            // false lets the WebView load it. This overload serves API 24 and up, the string
            // overload below serves older versions, and both apply the same rules.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (DebugConfig.isDebug) {
                    Log.d(
                        "ThemeLog", "load url=${
                            request?.url
                        }"
                    )
                }
                val uri = request?.url
                val url = uri?.toString() ?: ""
                // A null request URI falls through to false, and the WebView loads normally.
                if (uri != null)
                    // lz_open_browser=1 anywhere in the URL sends it to an external browser; any
                    // failure there is swallowed, and the WebView still skips the load.
                    if (url.contains("lz_open_browser=1")) {
                        try {
                            openInChrome(url)
                        } catch (e: Throwable) {
                        }
                        return true
                    } else if (url.startsWith("market:") || url.startsWith("https://play.google.com/store/") || url.startsWith(
                            "http://play.google.com/store/"
                        )
                    ) {
                        openMarketLink(uri)
                        return true
                    }
                return false
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (DebugConfig.isDebug) {
                    Log.d(
                        "ThemeLog", "load url=$url"
                    )
                }
                if (url != null) {
                    val uri = url.toUri()
                    if (url.contains("lz_open_browser=1")) {
                        try {
                            openInChrome(url)
                        } catch (e: Throwable) {
                        }
                        return true
                    } else if (url.startsWith("market:") || url.startsWith("https://play.google.com/store/") || url.startsWith(
                            "http://play.google.com/store/"
                        )
                    ) {
                        openMarketLink(uri)
                        return true
                    }
                }
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar shows only for progress 1 through 99; 0 and 100 hide it.
                binding.progressBar.visibility =
                    if (1 > newProgress || newProgress >= 100) View.GONE else View.VISIBLE
                binding.progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // Empty titles and titles that are just network URLs are ignored, so the title
                // from the intent stays.
                if (!title.isNullOrEmpty() && !URLUtil.isNetworkUrl(title)) {
                    binding.textView.text = title
                }
            }
        }
        binding.webView.setDownloadListener(WebDownloadListener(this))
        timeManager.setup(
            request,
            rewardTime
        )
        // Registering the manager as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(timeManager)
    }

    /**
     * One dialog instance is reused, and a second call while it is showing does nothing. Showing
     * it pauses the timer through pauseTimer(true).
     */
    fun showExitDialog() {
        if (exitDialog != null && exitDialog!!.isShowing) {
            return
        }
        if (exitDialog == null) {
            exitDialog = ExitDialog().apply {
                callback = g_2(this@PartnerWebPageActivity, 1)
            }
        }
        exitDialog?.showDialog(supportFragmentManager, "exit")
        timeManager.pauseTimer(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Views are detached from the root before the WebView is destroyed, and the dialog
        // callback, built with this activity, is cleared so the dialog no longer refers to it.
        binding.rootLayout.removeAllViews()
        binding.webView.destroy()
        exitDialog?.callback = null
        exitDialog = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled in this order: close a showing exit dialog, ask for confirmation when
        // the manager needs it, then step back in WebView history. Only if none applies does the
        // default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null && exitDialog!!.isShowing) {
                exitDialog?.dismissAllowingStateLoss()
                return true
            }

            if (timeManager.isExitConfirmNeeded()) {
                showExitDialog()
                return true
            }

            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Loads the URL stored by initViews, if any, into the WebView configured there.
        pendingUrl?.let {
            binding.webView.loadUrl(it)
        }
    }

    fun applyImmersiveStyle() {
        StatusBarUtils.setDefaultStatusBar(this)
    }
}
