/*
 * Hosts a keyboard theme tryout screen: a chat-style list, a text field to type into, and a live
 * keyboard preview, all set up from the intent extras for tryout type, theme package, source and
 * target. initViews reads the extras and builds the list and preview, while initObservers seeds
 * the view model's list and reacts to its live data. parseTryoutTheme looks up and applies a
 * theme, then writes a true or false flag; on true, the flag observer can hide the preview and
 * schedule the lookup again. The tryout type picks the tracking events and the enter and exit
 * full-screen ads. finish goes through an app-exchange dialog or the exit ad unless finishPending
 * is set, and the companion builds the launch intents with their type codes.
 */
package com.bralerix.ui.tryout

import com.applovin.impl.mediation.debugger.ui.a.m_2
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.create.CreateThemeActivity
import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutDiyKeyboard
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.keyboard.KeyboardPreviewController
import com.bralerix.plugin.keyboard.KeyboardView2
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.plugin.view.KeyboardPreviewView2
import com.bralerix.ui.dialog.appexchange.AppExchangeApply
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.binding.KeyboardPreviewBinding3
import app.exchange.AppExchangeHelper
import app.keyboard.StatusBarUtils
import extensions.hide
import extensions.show
import app.setup.getImeSetupState
import app.util.viewmodel.Event
import app.remoteconfig.RemoteConfigManager
import ad.AppLovinAd2 as FullScreenAd
import app.diy.ads.ApplyEnterInterstitial
import app.diy.ads.ApplyExitInterstitial
import app.tracking.events.ApplyBaEvent
import app.tracking.events.ApplyEnterEvent
import app.tracking.events.ApplyExitEvent
import app.state.ApplyEnterState
import app.state.ApplyExitState
import analytics.TaApplyEnterEvent
import analytics.TaApplyExitEvent
import theme.tracking.ApplyEnterTrigger
import theme.tracking.ApplyExitTrigger
import app.analytics.events.KbApplyEnterEvent
import app.analytics.events.KbApplyExitEvent
import app.analytics.events.KbSetupNabEvent
import app.analytics.events.KbSetupNaEvent
import tryout.TryoutAdapter
import tryout.TryoutViewModel
import theme.SoundPreview
import theme.SoundPreviewRegistry
import preset.DefaultSoundPreview as NamedTheme
import packagetheme.PackageTheme
import packagetheme.PackageTheme as ExternalTheme
import theme.SoundPreview as LocalTheme
import rating.RateDialog
import analytics.Analytics
import keyboard.KeyboardEnabledChecker
import util.ThemeUtils
import input.InputFocusHelper
import input.LoadInfoStore
import fj.EventReporter
import fj.TrackSpecUtils
import prefs.PrefsProvider
import keyboardlayout.KeyboardLayoutListener
import launcher.ActivityLauncher
import java.text.SimpleDateFormat
import java.util.Date

class TryoutKeyboardActivity : BindingActivity<KeyboardPreviewBinding3>() {
    /**
     * Watches contentLayout against the stored height threshold and forwards to layoutCallback; it
     * is created in initObservers and taken off the root view's tree observer in onDestroy.
     */
    private var layoutListener: KeyboardLayoutListener? = null

    /**
     * Set just before finishing on the way to the theme creator, so the next finish() closes at
     * once without the exchange dialog or exit ad; finish resets it to false when it uses it.
     */
    private var finishPending: Boolean = false

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches STARTED; the result callback does nothing.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult
                                       ()) {

    }

    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes and is
     * shared by every observer below.
     */
    private val viewModel: TryoutViewModel by viewModels()
    /** The setup launcher, the view model and the Activate click's status refresh as m_2 kind 15 reads them. */
    @JvmField val setupLauncher = resultLauncher
    fun getTryoutViewModel() = viewModel
    fun refreshThemeStatus() = showPreviewAndHideActivate()
    /**
     * Defaults to 1 and is overwritten from "key_tryout_type" in readIntentExtras; the codes 1, 3,
     * 4, 5, 9, 11, 13, 15 and 17 select tracking, ads and the DIY entry.
     */
    @JvmField var tryoutType = 1
    /**
     * Like source and target, this is the empty string when the extra is missing; it drives the
     * theme lookup and the track key.
     */
    private var packageName = ""
    @JvmField var source = ""
    private var target = ""

    /**
     * One adapter for the life of the activity; the multiples observer replaces its items
     * wholesale.
     */
    private val adapter = TryoutAdapter()

    override fun getPageName(): String {
        return "TryoutKeyboardActivity"
    }

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun createBinding(): KeyboardPreviewBinding3 {
        // Inflated without a parent because the root itself becomes the binding's root and content
        // layout.
        val rootView = layoutInflater.inflate(R.layout.tryout_keyboard_activity, null, false)
        // 逐个查找必需的子 View，缺失时抛出带资源名的异常
        var missingId = R.id.KeyboardContainer
        // Each failed lookup leaves the run block through return@run and falls through to the
        // throw; only when every view is found does the inner return hand back the binding, and
        // some views are only checked for presence, not kept.
        run {
            val keyboardContainer =
                ViewBindings.findChildViewById<KeyboardPreviewView2>(rootView, missingId) ?: return@run
            missingId = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.bgIV
            val bgIV = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
            missingId = R.id.et_keyboard_try
            val etKeyboardTry = ViewBindings.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@run
            missingId = R.id.flActivate
            val flActivate = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.flPreview
            val flPreview = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.inputView
            val inputView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
            missingId = R.id.ivEmojiAction
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
            missingId = R.id.keyPopupTV
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.keyboardBackgroundIV
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.keyboardParent
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@run
            missingId = R.id.keyboardView
            ViewBindings.findChildViewById<KeyboardView2>(rootView, missingId) ?: return@run
            missingId = R.id.moreOptionIV
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.recyclerList
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            // The root is cast to ConstraintLayout and passed twice to the binding, as root and as
            // contentLayout.
            val contentLayout = rootView as ConstraintLayout
            missingId = R.id.stickerIV
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.stripeView
            val stripeView = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.toolBar
            val toolBar = ViewBindings.findChildViewById<TryToolBarLayout>(rootView, missingId) ?: return@run
            missingId = R.id.tvActivate
            val tvActivate = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.viewTryoutMask
            val viewTryoutMask = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
            return KeyboardPreviewBinding3(
                contentLayout, keyboardContainer, adContainer, bgIV,
                etKeyboardTry, flActivate, flPreview, inputView, recyclerList,
                contentLayout, stripeView, toolBar, tvActivate, viewTryoutMask
            )
        }
        // getResourceName gives the full "package:type/name" form for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        val viewModel = viewModel

        // Check if the keyboard is currently enabled.
        val isKeyboardEnabled = KeyboardEnabledChecker.isEnabled(this)
        // Reads tryoutType as it stands now; it stays 1 until readIntentExtras has run.
        val keyboardType = tryoutType
        val list = mutableListOf<Multiple>()
        // Formats the current time as hours and minutes, for example 14:05 at five past two in the
        // afternoon, for the title item with id 0.
        val format = SimpleDateFormat("HH:mm")
        val time = format.format(Date())
        list.add(TryoutKeyboardTitle(0, time))
        // The DIY entry is added only for type 3 while the keyboard is not enabled; the Event also
        // triggers "diy_show" tracking through the event observer.
        if (!isKeyboardEnabled && keyboardType == 3) {
            list.add(TryoutDiyKeyboard())
            viewModel.eventLiveData.value = Event(true)
        }

        // Publishes the seeded list; the adapter is filled from viewModel.multiples in the
        // observer below.
        viewModel.multiplesLiveData.value = list
        val layout = binding.contentLayout
        val keyboardHeightThreshold = LoadInfoStore.getHeightThreshold(this)
        // Passes layoutCallback, a property initialised when the activity is constructed, so it
        // already exists when this method runs.
        layoutListener = KeyboardLayoutListener(layout, keyboardHeightThreshold)
        // 注册回调
        layoutListener?.callbacks?.add(layoutCallback)

        // Every emission clears and refills the adapter's items and redraws the whole list with
        // notifyDataSetChanged.
        viewModel.multiples.observe(this) {
            adapter.run {
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }

            val value = viewModel.multiplesLiveData.value
            // True only when the live list is non-null and holds no TryoutKeyboardAd; an empty
            // list also counts as true.
            val miniVisible = value != null && value.none { item -> item is TryoutKeyboardAd }
            if (miniVisible) {
                val visibility = binding.flPreview.visibility
            }
        }

        // parseTryoutTheme posts true after applying a theme; only then, and only while the edit
        // field is not ready, are the preview hidden and the lookup scheduled again.
        viewModel.flag.observe(this) {
            if (it && !InputFocusHelper.isEditReady(this@TryoutKeyboardActivity, binding.etKeyboardTry)) {
                showPreviewAndHideActivate()
            }
        }

        // Each emitted event, including the ones from the DIY insertions, reports "diy_show" for
        // the preview page.
        viewModel.event.observe(this) {
            viewModel.trackPreviewPage(intent, "diy_show")
        }

        // Shows the inline ad inside adContainer for this activity.
        ApplyBaEvent.instance.showIn(binding.adContainer, this)

        // Keeps the inline ad container out of sight while a cover ad is shown and brings it back
        // once the cover is hidden.
        AdCoverManager.setListener(this, object : AdCoverManager.Listener {
            override fun onCoverShown() {
                binding.adContainer.hide()
            }

            override fun onCoverHidden() {
                binding.adContainer.show()
            }
        })
    }

    override fun initViews() {
        // Must run first: setupRecyclerView uses packageName, and the tracking and ad choice below
        // use tryoutType and source.
        readIntentExtras()

        setupRecyclerView()

        // Back navigation clears input focus, then goes through the overridden finish(), so the
        // exit dialog or ad still applies.
        binding.toolBar.navigationListener = {
            InputFocusHelper.clear(this)
            finish()
        }

        binding.tvActivate.setOnClickListener {
            m_2(this, 15).onClick(it)
        }

        // 页面埋点设置
        val tryoutType = tryoutType

        // Tracking by type: 1, 3 and 9 report the preview page "show"; 15 reports the check-out
        // layout event; any other type, such as 4 or 5, reports "theme_apply_page" with name, key,
        // setup state and source.
        when (tryoutType) {

            1, 3, 9 -> {
                viewModel.trackPreviewPage(intent, "show")
            }

            15 -> {
                val context = App.getContext()
                EventReporter.reportEvent(
                    "check_out_activity_layout",
                    "check_out_activity_layout_kb_open",
                    TrackSpecUtils.buildInstalledBundle(context)
                )
            }

            else -> {
                val context = App.getContext()
                val extra = TrackSpecUtils.buildInstalledBundle(context)
                extra.put("name", getTrackThemeName())
                extra.put("key", getTrackKey())
                // The IME setup state is sent as its string form under the key "n".
                extra.put("n", getImeSetupState().toString())
                extra.put("source", source)

                EventReporter.reportEvent("theme_apply_page", "show", extra)
            }
        }
        // 显示进入页面的插页广告
        when (tryoutType) {
            // Types 5, 9, 11, 13 and 17 each have their own enter ad object; any other type, for
            // example 1, 3, 4 or 15, falls to KbApplyEnterEvent, and show is called with this
            // activity.
            5 -> ApplyEnterInterstitial.instance
            9 -> ApplyEnterEvent.instance
            11 -> ApplyEnterState.instance
            13 -> TaApplyEnterEvent.Default
            17 -> ApplyEnterTrigger.instance
            else -> KbApplyEnterEvent.instance
        }.show(this)
    }

    /**
     * Maps source to the tracked key: "keyboard" and "diy" map to themselves, "more_keyboard" maps
     * to target, and any other source, including an empty one, maps to packageName.
     */
    fun getTrackKey(): String {
        return when(source) {
            "keyboard" -> {
                "keyboard"
            }
            "more_keyboard" -> {
                target
            }
            "diy" -> {
                "diy"
            }
            else -> {
                packageName
            }
        }
    }

    /**
     * Same mapping as getTrackKey, except the fallback reads the toolbar's theme name, so it needs
     * the binding to exist.
     */
    fun getTrackThemeName(): String {
        return when(source) {
            "keyboard" -> {
                "keyboard"
            }
            "more_keyboard" -> {
                target
            }
            "diy" -> {
                "diy"
            }
            else -> {
                binding.toolBar.themeName
            }
        }
    }

    /**
     * Mirrors the enter-ad mapping with exit ads; onResume loads this object and finish shows it,
     * so both calls reach the same instance for a given type.
     */
    private fun getTryoutAd(): FullScreenAd = when (tryoutType) {
        5 -> ApplyExitInterstitial.instance
        9 -> ApplyExitEvent.instance
        11 -> ApplyExitState.instance
        13 -> TaApplyExitEvent.Default
        17 -> ApplyExitTrigger.instance
        else -> KbApplyExitEvent.instance
    }

    private fun readIntentExtras() {
        // A missing extra leaves the defaults: type 1 and empty strings for package, source and
        // target.
        intent?.apply {
            tryoutType = getIntExtra("key_tryout_type", 1)
            packageName = getStringExtra("key_package_name") ?: ""
            source = getStringExtra("key_source") ?: ""
            target = getStringExtra("key_target") ?: ""
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerList.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            // Only clicks on the DIY entry do anything: they carry the incoming track spec, or a
            // new one, renamed to "apply_page", into the theme creator, then close this page
            // through the finishPending shortcut.
            adapter.onItemClick = {
                if (it is TryoutDiyKeyboard) {
                    val spec = TrackSpecUtils.getSpecFromIntent(intent) ?: TrackSpec()
                    spec.setPageName("apply_page")
                    val createIntent = CreateThemeActivity.createIntent(
                        this@TryoutKeyboardActivity,
                        spec,
                        true
                    )
                    ThemeUtils.startActivitySafely(this@TryoutKeyboardActivity, createIntent)
                    finishPending = true
                    finish()
                }
            }

            it.adapter = adapter
            // lifecycleScope runs on the main thread by default, which parseTryoutTheme needs
            // because it sets LiveData values directly.
            lifecycleScope.launch {
                parseTryoutTheme()
            }
        }

        // Also called again from onNewIntent, so the toolbar follows the latest package extra.
        binding.toolBar.showThemePackage(packageName)

        // 键盘未启用时引导激活，已启用时预览主题
        if (!KeyboardEnabledChecker.isEnabled(this)) {
            if (!InputFocusHelper.isEditReady(this@TryoutKeyboardActivity, binding.etKeyboardTry)) {
                showPreviewAndHideActivate()
            }
        } else {
            val keyboardPreview = binding.keyboardContainer
            val currentThemeName = packageName
            // Turned off before the controller is attached.
            keyboardPreview.animationEnabled = false
            val registry = SoundPreviewRegistry.Holder.instance
            // 依次按名称、包名、主题、按键查找，都找不到时使用默认主题
            val theme = if (currentThemeName.isEmpty()) {
                registry.getDefault(keyboardPreview.context)
            } else {
                registry.findByName(currentThemeName)
                    ?: registry.findByPackage(currentThemeName)
                    ?: registry.findByTheme(currentThemeName)
                    ?: registry.findByKey(currentThemeName)
                    ?: registry.getDefault(keyboardPreview.context)
            }
            // The default lookup can still yield null, in which case the preview keeps whatever
            // controller it had.
            if (theme != null) {
                keyboardPreview.controller = KeyboardPreviewController(keyboardPreview, theme)
            }
        }
    }

    /**
     * Resolves packageName to a theme and applies it; the dev-package check returns early without
     * writing the flag at all.
     */
    private fun parseTryoutTheme() {
        val registry = SoundPreviewRegistry.Holder.instance
        // 过滤开发包
        if (registry.isDevPackage(packageName)) {
            return
        }

        val themePackage = packageName
        // Lookup order here is name, package, exact name among the named themes, then theme;
        // unlike the preview path, there is no key lookup and no default.
        var theme: SoundPreview? = registry.findByName(themePackage)
        if (theme == null) {
            theme = registry.findByPackage(themePackage)
        }
        if (theme == null) {
            theme = registry.getNamedThemes().firstOrNull { it.name == themePackage }
        }
        if (theme == null) {
            theme = registry.findByTheme(themePackage)
        }
        if (theme == null) {
            // False leaves the flag observer idle, so no re-lookup is scheduled.
            viewModel.flagLiveData.value = false
        } else {
            registry.applyTheme(theme)
            viewModel.flagLiveData.value = true
        }
    }

    /**
     * Hides the preview frame and the Activate label, then runs the theme lookup 200 ms later
     * through the edit field's handler.
     */
    private fun showPreviewAndHideActivate() {
        binding.flPreview.hide()
        binding.tvActivate.hide()
        binding.etKeyboardTry.postDelayed(delayedShowRunnable, 200L)
    }

    private val delayedShowRunnable = Runnable {
        // Skipped once the activity is finishing, so no theme is applied after the page starts to
        // close.
        if (!isFinishing) {
            parseTryoutTheme()
        }
    }

    override fun finish() {
        if (finishPending) {
            finishPending = false
            super.finish()
        } else {
            // 判断弹出换量弹框，或显示退出插页广告后关闭页面
            lifecycleScope.launch {
                val activity = this@TryoutKeyboardActivity
                // A dialog is requested only when the keyboard is not enabled and the rate flag,
                // written when the rate dialog was shown, is true; the helper may still return
                // null.
                val dialog = if (KeyboardEnabledChecker.isEnabled(activity) || !PrefsProvider.getPreferences(activity)
                        .getBoolean("com.kikatech.theme.shared.preference.key.RATE", false)
                ) {
                    null
                } else {
                    AppExchangeHelper.getAppExchangeDialog(activity, AppExchangeApply, "apply_exit")
                }
                if (dialog == null) {
                    // With no dialog, the exit ad is shown, the activity closes, and the shared
                    // dialogShown flag is reset.
                    getTryoutAd().show(activity)
                    // The qualified super call reaches Activity.finish and avoids re-entering this
                    // override.
                    super@TryoutKeyboardActivity.finish()
                    AppExchangeHelper.dialogShown = false
                } else {
                    // With a dialog, the page stays open and only the dialog is shown.
                    dialog.show(supportFragmentManager, "appExchange")
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the same listener object from its root view's tree observer so it no longer
        // receives layout passes after destruction.
        layoutListener?.let {
            it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        androidx.appcompat.graphics.drawable.a_2.i(23, null, EventBus.getDefault())
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads, such as the tracking spec, see the new extras before
        // they are re-read and the list and preview rebuilt; initObservers does not run again.
        setIntent(intent)
        readIntentExtras()
        setupRecyclerView()
    }

    // onPause：页面不可见
    override fun onPause() {
        // Pauses the status listener, a playing video and the preview session, then marks the
        // controller inactive, stops it and drops every pending message, since a null token
        // removes all callbacks.
        super.onPause()
        val pre = binding.keyboardContainer
        val controller = pre.controller
        if (controller != null) {
            controller.statusListener?.pause()
            val player = controller.videoPlayer
            if (player != null && player.isPlaying()) player.pause()
            val previewSession = controller.previewSession
            if (previewSession != null) previewSession.pause()
        }
        pre.controller?.apply {
            active = false
            stop()
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Checks the enabled state again on each resume, because it decides both the activate flow
        // and the DIY entry.
        val enabled = KeyboardEnabledChecker.isEnabled(this)

        if (!enabled) {
            if (!InputFocusHelper.isEditReady(this@TryoutKeyboardActivity, binding.etKeyboardTry)) {
                showPreviewAndHideActivate()
            }
        }

        // 根据键盘是否启用，添加或删除 DIY 键盘入口
        when(tryoutType) {

            // Type 3 only: the DIY entry is inserted at index 1, right after the title, while the
            // keyboard is not enabled, and removed once it is; for example [title] becomes [title,
            // DIY].
            3 -> {
                val adapterIndex = 1
                val multiples = mutableListOf<Multiple>()

                viewModel.multiplesLiveData.value?.let { multiples.addAll(it) }
                val size = multiples.size

                if (!enabled) {
                    // list 是否包含 DIY 键盘数据
                    var exist = false
                    // return@forEach only ends the current iteration, so the loop runs to the end;
                    // exist stays true once it is set.
                    multiples.forEach {
                        if (it is TryoutDiyKeyboard) {
                            exist = true
                            return@forEach
                        }
                    }

                    // 不存在且列表至少有一项时添加 DIY 键盘
                    if (!exist && multiples.size >= 1) {
                        multiples.add(adapterIndex, TryoutDiyKeyboard())
                        viewModel.multiplesLiveData.value = multiples
                        viewModel.eventLiveData.value = Event(true)
                    }
                    return
                } else {
                    // 删除 DIY 键盘
                    if (multiples.isNotEmpty()) {
                        multiples.removeAll { it is TryoutDiyKeyboard }
                        // The list is published only when something was removed, which avoids a
                        // needless full redraw.
                        if (size != multiples.size) viewModel.multiplesLiveData.value = multiples
                    }
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        val preview = binding.keyboardContainer
        // Resumes the status listener, the controller and the preview session, then starts the
        // controller, undoing the steps in onPause.
        preview.controller?.apply {
            statusListener?.resume()
            resume()
            previewSession?.resume()
        }

        val controller = preview.controller
        if (controller != null) {
            controller.start()
        }

        // Loads the exit ad that finish will show, plus the setup ad, each time the page resumes.
        getTryoutAd().load(this)
        loadSetupAd()
    }

    private fun loadSetupAd() {
        // Remote value "1" or "2" selects KbSetupNabEvent; any other value, including an unset or
        // empty one, selects KbSetupNaEvent.
        val activatePopStyle = RemoteConfigManager.getString("activate_pop_style")
        when (activatePopStyle) {
            "1", "2" -> KbSetupNabEvent.instance
            else -> KbSetupNaEvent.instance
        }.load(this)
    }

    override fun onStart() {
        super.onStart()
        // The launcher's visibility flag is true only between onStart and onStop.
        ActivityLauncher.setTryoutVisible(true)
    }

    override fun onStop() {
        super.onStop()
        ActivityLauncher.setTryoutVisible(false)
    }

    /**
     * Counts keyboard shows while the rate dialog is allowed: the stored count goes 0 to 1 on the
     * first show and 1 to 2 on the second, which shows the dialog, sets the rate flag, logs the
     * event and marks dialogShown; at 2 nothing changes any more.
     */
    private val layoutCallback = object : KeyboardLayoutListener.Listener() {
        override fun onKeyboardShown() {
            if (!isFinishing) {
                var shown = false
                // 1.创建 RateDialog，判断是否需要显示评价弹窗
                val rateDialog = RateDialog(this@TryoutKeyboardActivity)
                val shouldShow = rateDialog.shouldShow()

                // 2.统计键盘完成设置次数，第 2 次时显示评价弹窗
                val editor = rateDialog.prefs
                var informCount = editor.getInt("setup_keyboard_complete_count", 0)
                if (informCount < 2 && shouldShow) {
                    informCount += 1
                    if (informCount == 2) {
                        rateDialog.show(this@TryoutKeyboardActivity, null)
                        rateDialog.prefs.edit()
                            .putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply()
                        Analytics.logEvent(
                            this@TryoutKeyboardActivity,
                            "theme_rate_dialog",
                            "rate_dialog_show"
                        )
                        shown = true
                    }
                    // The count is saved whether or not the dialog was shown this time.
                    rateDialog.prefs.edit().putInt("setup_keyboard_complete_count", informCount).apply()
                }

                if (shown) {
                    AppExchangeHelper.dialogShown = true
                }
            }
        }

        override fun onKeyboardHidden() {
        }
    }

    /**
     * Every factory writes the same extra keys that readIntentExtras reads; a later putExtra with
     * the same key replaces the earlier value.
     */
    companion object IntentFactory {

        /**
         * Type 1 with an explicit package, which overrides the current-theme name that
         * createIntent puts in.
         */
        fun createIntentWithPackage(
            context: Context, packageName: String,
            source: String?, spec: TrackSpec?
        ): Intent {
            return createIntent(context, 1, source, spec)
                .apply {
                    putExtra("key_package_name", packageName)
                }
        }

        fun createIntent(context: Context, type: Int, source: String?,
                         spec: TrackSpec?): Intent {
            val intent = Intent(context, TryoutKeyboardActivity::class.java)
            intent.putExtra("key_tryout_type", type)
            intent.putExtra("key_source", source)
            // 设置当前主题名称
            val currentTheme = SoundPreviewRegistry.Holder.instance.current
            // The first matching branch wins; a null current theme, or one that matches no branch,
            // gives an empty package name.
            val packageName = when (currentTheme) {
                is NamedTheme -> currentTheme.name
                is PackageTheme -> currentTheme.packageName
                is ExternalTheme -> currentTheme.packageName
                is LocalTheme -> currentTheme.name
                else -> ""
            }
            intent.putExtra("key_package_name", packageName)
            if (spec != null) TrackSpecUtils.putTrackSpec(intent, spec)
            return intent
        }

        /**
         * 依据指定主题返回 Intent
         */
        fun createIntentForTheme(
            context: Context, source: String?, theme: SoundPreview?,
            spec: TrackSpec?
        ): Intent {
            // NamedTheme gives type 4 with its name, PackageTheme type 1, ExternalTheme type 3 and
            // LocalTheme type 5 with its name; null or anything else gives type 15 with an empty
            // package and no current-theme lookup.
            return when(theme) {
                is NamedTheme -> {
                    val settingIntent = createIntent(
                        context, 4, source, spec
                    )
                    settingIntent.putExtra("key_package_name", theme.name)
                    settingIntent
                }
                is PackageTheme -> {
                    val pkgDiyIntent = createIntentWithPackage(
                        context, theme.packageName, source, spec
                    )
                    pkgDiyIntent
                }
                is ExternalTheme -> {
                    val pkgNameIntent = createIntentForPackage(
                        context, theme.packageName, source, spec
                    )
                    pkgNameIntent
                }
                is LocalTheme -> {
                    val themeDiyIntent = createIntent(
                        context, 5, source, spec
                    )
                    themeDiyIntent.putExtra("key_package_name", theme.name)
                    themeDiyIntent
                }

                else -> Intent(context, TryoutKeyboardActivity::class.java).apply {
                    putExtra("key_tryout_type", 15)
                    putExtra("key_package_name", "")
                    putExtra("key_source", source)
                    if (spec != null) {
                        TrackSpecUtils.putTrackSpec(this, spec)
                    }
                }
            }
        }

        fun createIntentForPackage(
            context: Context, packageName: String, source: String?,
            spec: TrackSpec?
        ): Intent {
            // Type 3 with the given package, skipping the current-theme lookup done in
            // createIntent.
            val intent = Intent(context, TryoutKeyboardActivity::class.java)
            intent.putExtra("key_tryout_type", 3)
            intent.putExtra("key_package_name", packageName)
            intent.putExtra("key_source", source)
            if (spec != null) {
                TrackSpecUtils.putTrackSpec(intent, spec)
            }
            return intent
        }

        /**
         * Exposed as a static method for Java callers; with a null theme it always yields the type
         * 15 intent with an empty source and no spec.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return createIntentForTheme(context, "", null, null)
        }
    }

}
